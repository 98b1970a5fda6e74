/*
 * Start panel of the tax feature. getLayout names the layout for the base class. bindSecurity,
 * called by the hosting activity, sets the security notice's visibility and makes the start block
 * open TaxMainActivity with the same security code.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.security.SecurityVerify;
import com.raldator.tax.base.BaseTaxConstraintLayout;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.tax.util.ScaleTouchListener;

public class TaxView extends BaseTaxConstraintLayout {

    public ConstraintLayout startCountLayout;

    public TaxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity is captured by the click listener and used to launch the next screen, so this
     * must be called before the block is tapped.
     */
    public void bindSecurity(BFYBaseActivity activity, String security) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security) ? View.GONE : View.VISIBLE);
        startCountLayout = findViewById(R.id.cl_tax_start_count);
        startCountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TaxMainActivity.start(activity, security);
            }
        });
        // This adds a touch listener built with this view to the start block, alongside its click
        // listener.
        startCountLayout.setOnTouchListener(new ScaleTouchListener(this));
    }

    @Override
    public int getLayout() {
        return R.layout.layout_tax_view;
    }
}
