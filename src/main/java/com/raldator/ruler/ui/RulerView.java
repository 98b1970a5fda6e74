/*
 * Draws the scale itself in onDraw over an inflated child layout, and keeps the marker position as
 * its only mutable state. Each touch updates that position and the distance text, then
 * invalidates, so the next draw paints the marker. Tick lengths and stroke widths scale with
 * density, and the number size with the font scale.
 */
package com.raldator.ruler.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * A millimetre ruler along the top edge, zero at the left edge, spaced by the display's physical
 * density: a short tick each millimetre, a middle one each 5 mm, a long one with its number each
 * centimetre. A touch moves the marker line there and shows its distance from zero in cm.
 */
public class RulerView extends FrameLayout {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pixelsPerMm;
    private final float shortTick, middleTick, longTick;
    private final TextView distanceView;
    /** Where the marker line stands; below zero until the first touch. */
    private float markerX = -1;

    public RulerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_ruler_view, this, true);
        // A FrameLayout skips onDraw by default, so without this call the ticks would never be
        // drawn.
        setWillNotDraw(false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // xdpi is pixels per inch across the screen: 25.4 mm.
        pixelsPerMm = metrics.xdpi / 25.4f;
        shortTick = 12 * metrics.density;
        middleTick = 20 * metrics.density;
        longTick = 28 * metrics.density;
        tickPaint.setColor(ContextCompat.getColor(context, R.color.color_000000_100));
        tickPaint.setStrokeWidth(metrics.density);
        numberPaint.setColor(ContextCompat.getColor(context, R.color.color_000000_100));
        numberPaint.setTextSize(12 * metrics.scaledDensity);
        markerPaint.setColor(ContextCompat.getColor(context, R.color.color_6935C6_100));
        markerPaint.setStrokeWidth(2 * metrics.density);
        distanceView = findViewById(R.id.tv_ruler_distance);
    }

    public void init(BFYBaseActivity activity, String appId) {
        // The security notice shows whenever SecurityVerify.securityPackageName rejects this
        // package name with appId.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), appId) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The loop runs while the tick still falls within the width; e.g. an xdpi of 420 gives
        // about 16.54 px per mm, so a 1080 px wide view gets ticks from 0 to 65 mm.
        for (int mm = 0; mm * pixelsPerMm <= getWidth(); mm++) {
            float x = mm * pixelsPerMm;
            if (mm % 10 == 0) {
                canvas.drawLine(x, 0, x, longTick, tickPaint);
                // mm / 10 is integer division and gives the centimetre label; the text starts two
                // stroke widths right of the line, with its baseline one text size below the long
                // tick.
                canvas.drawText(String.valueOf(mm / 10), x + tickPaint.getStrokeWidth() * 2, longTick + numberPaint.getTextSize(), numberPaint);
            } else {
                canvas.drawLine(x, 0, x, mm % 5 == 0 ? middleTick : shortTick, tickPaint);
            }
        }
        // Drawn last so the marker lies over the ticks, across the view's full height.
        if (markerX >= 0) {
            canvas.drawLine(markerX, 0, markerX, getHeight(), markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action of the gesture moves the marker, so a drag slides it along; e.g. x = 500 px
        // at 16.54 px per mm is 30.2 mm, rounded to 30 and shown as 3.0 cm.
        markerX = event.getX();
        // Whole millimetres, shown as centimetres to one decimal.
        distanceView.setText(Math.round(markerX / pixelsPerMm) / 10f + " cm");
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving here.
        return true;
    }
}
