/*
 * Stand-in for the ImmersionBar library behind BFYBaseActivity.mImmersionBar: a(o_2) tells the
 * listener when the soft keyboard shows or hides, and its height.
 */
package g.f.a;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;

    public ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public ImmersionBar a(o_2 listener) {
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
                if (keyboardHeight < decor.getRootView().getHeight() / 4) {
                    keyboardHeight = 0;
                }
                if (keyboardHeight != lastHeight) {
                    lastHeight = keyboardHeight;
                    listener.a(keyboardHeight > 0, keyboardHeight);
                }
            }
        });
        return this;
    }
}
