/*
 * Passes the press effect and the fast-click check straight to TaxUtils and adds no logic of its
 * own.
 */
package common.app.base.util;

import android.view.View;

import app.modules.tax.util.TaxUtils;

/**
 * Press feedback and the fast-click filter, shared with the tax screens.
 */
public class ClickEffectUtil {
    public static void addClickEffect(View view) {
        TaxUtils.applyTouchEffect(view);
    }

    public static boolean isFastClick() {
        return TaxUtils.isFastClick();
    }
}
