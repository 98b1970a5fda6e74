/*
 * Sets the target's scale on both axes directly, with no animation, around the view's pivot, and
 * leaves each touch event to the view's own handling.
 */
package app.modules.tax.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the target shrinks a little while pressed and returns on release. The touch is
 * not consumed, so the click still goes through.
 */
public class ScaleTouchListener implements View.OnTouchListener {
    public static final float PRESSED_SCALE = 0.95f;
    private final View target;

    public ScaleTouchListener(View target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target.setScaleX(PRESSED_SCALE);
                target.setScaleY(PRESSED_SCALE);
                break;
            // Cancel also restores full size, because a gesture taken over by a scrolling parent
            // ends with ACTION_CANCEL instead of ACTION_UP.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setScaleX(1f);
                target.setScaleY(1f);
                break;
        }
        return false;
    }
}
