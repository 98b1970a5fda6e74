/*
 * Stand-in for SwipeRecyclerView: a RecyclerView whose rows slide left to open the right menu
 * that the creator gives their view type. Sliding past half the first item's width acts as a tap
 * on that item and tells the listener; a row whose type got no right menu does not slide.
 */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import g.n.a.g_2;
import g.n.a.i_2;
import g.n.a.j_2;
import g.n.a.k_2;

public class SwipeRecyclerView extends RecyclerView {
    private k_2 menuCreator;
    private g_2 menuClickListener;
    private float downX, downY;
    private View row;
    private int menuWidth;
    private boolean swiping;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(k_2 creator) {
        menuCreator = creator;
    }

    public void setOnItemMenuClickListener(g_2 listener) {
        menuClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipe(e) || super.onTouchEvent(e);
    }

    /** True while the event belongs to a row's slide. */
    private boolean swipe(MotionEvent e) {
        float dx = downX - e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                row = findChildViewUnder(downX, downY);
                menuWidth = row == null ? 0 : rightMenuWidth(getChildViewHolder(row).getItemViewType());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && menuWidth > 0) {
                    swiping = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            && dx > Math.abs(e.getY() - downY);
                }
                if (swiping) {
                    row.setTranslationX(-Math.max(0, Math.min(dx, menuWidth)));
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && dx >= menuWidth / 2f) {
                    row.setTranslationX(-menuWidth);
                    if (menuClickListener != null) {
                        menuClickListener.a(new j_2(-1, row), getChildAdapterPosition(row));
                    }
                } else {
                    row.setTranslationX(0);
                }
                return true;
            default:
                return swiping;
        }
    }

    private int rightMenuWidth(int viewType) {
        if (menuCreator == null) {
            return 0;
        }
        i_2 left = new i_2();
        i_2 right = new i_2();
        menuCreator.a(left, right, viewType);
        return right.items.isEmpty() ? 0 : right.items.get(0).width;
    }
}
