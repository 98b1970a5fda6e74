/*
 * Inflates the subclass's layout into itself during construction, so its children already exist
 * when the subclass constructor body runs.
 */
package com.raldator.tax.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that inflates getLayout() into itself.
 */
public abstract class BaseTaxConstraintLayout extends ConstraintLayout {
    public BaseTaxConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this, true);
    }

    /**
     * This is called from the base constructor before subclass fields are initialised, so it must
     * return a value that depends on none of them.
     */
    public abstract int getLayout();
}
