/*
 * Stand-in for the swipe-back layout that the maker's SDK wraps every screen in: while enabled,
 * a swipe from the left edge across a third of the width closes the activity.
 */
package com.raldator.zh.bafenyilib.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            downX = enableGesture && ev.getX() <= edge ? ev.getX() : -1;
        }
        return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - downX);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(dx);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            downX = -1;
            if (dx > getWidth() / 3f) {
                // This stub finishes the activity at once on release. A swipe-back layout library
                // would first slide the content out of view.
                activity.finish();
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationX(0);
                }
            }
        }
        return true;
    }
}
