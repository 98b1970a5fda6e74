/*
 * Stand-in for the WheelPicker library, which is not served: a wheel showing a list around one
 * selected item. A vertical drag moves the selection by one item per ITEM_DP of travel and tells
 * the listener (onItemSelected); setting the data or the position from code tells no one. The
 * selected item is also the view's content description.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int ITEM_DP = 40;
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<?> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;
    private float downY;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = ITEM_DP * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data;
        select(selected);
    }

    public void setSelectedItemPosition(int position) {
        select(position);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        setContentDescription(data.isEmpty() ? null : String.valueOf(data.get(selected)));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int before = selected;
            // This stub changes the selection only on release, by the drag distance counted in
            // whole items. For example, at density 1 an item is 40 px, so dragging up 90 px gives
            // 90 / 40 = 2.25, which rounds to 2 items forward. It has no animation and no fling,
            // unlike the WheelPicker library, whose wheel follows the finger while dragging.
            select(selected + Math.round((downY - event.getY()) / itemHeight));
            if (selected != before && listener != null) {
                listener.onItemSelected(this, data.get(selected), selected);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ITEMS * itemHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f,
                    centre + i * itemHeight - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
