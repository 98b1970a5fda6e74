/*
 * Draws a round progress pie showing how much of the span from a record's creation time to its
 * target date has passed. setData turns that elapsed fraction into sweepAngle and calls
 * invalidate. onDraw then paints the elapsed slice clockwise from twelve o'clock, the remainder in
 * a darker colour, and white bars at the slice's start and end. onDraw sizes the circle from the
 * dimensions stored in onSizeChanged. Until setData runs with non-null data, sweepAngle is 0 and
 * the whole circle is drawn in the darker colour.
 */
package com.raldator.countdown.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldator.countdown.core.data.CountdownDataDB;

import app.countdown.lunar.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PieView extends View {

    /**
     * One Paint is shared by every shape, so each draw step sets its colour before drawing.
     */
    public Paint paint;
    /**
     * Elapsed angle in degrees, from 0 to 360, written only by setData and read by onDraw for both
     * arcs and the end bar's rotation.
     */
    public float sweepAngle;
    /**
     * Fraction of the span already passed, capped at 1 in setData.
     */
    public float progressRatio;
    /**
     * Reused on every draw and reset in onDraw, so no rectangle is allocated per frame.
     */
    public RectF arcRect;
    /**
     * Width and height are written only in onSizeChanged and are 0 before the first layout pass,
     * which gives a zero radius.
     */
    public int viewHeight;
    public int viewWidth;
    public CountdownDataDB countdownData;

    public PieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Both constructors call this, so paint and arcRect exist before the first onDraw.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(30);
        arcRect = new RectF();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 平移画布到中心位置
        canvas.translate(viewWidth / 2, viewHeight / 2);
        // Half the shorter side keeps the circle inside the view; a 400 x 300 view gives a radius
        // of 150.
        int radius = Math.min(viewWidth, viewHeight) / 2; // 饼图半径

        // The canvas origin is already at the view centre, so this square is centred on it.
        arcRect.set(-radius, -radius, radius, radius); // 设置圆弧矩形

        float startAngle = 0; // 初始角度
        float sweepAngle = this.sweepAngle; // progressRatio 对应的角度
        paint.setColor(Color.parseColor("#BEB7FF"));
        Log.e("234342", "onDraw: " + startAngle + "/" + sweepAngle);
        // Angle 0 points to three o'clock, so subtracting 90 starts at twelve; useCenter true
        // fills a wedge. A sweep of 90 fills twelve to three o'clock.
        canvas.drawArc(arcRect, startAngle - 90, sweepAngle, true, paint);

        startAngle += sweepAngle; // 更新初始角度
        sweepAngle = 360 - this.sweepAngle; // 剩余的角度
        paint.setColor(Color.parseColor("#211641"));
        Log.e("234342", "onDraw: " + startAngle + "/360");
        // This arc starts where the first ended and spans the rest, so the two always close the
        // circle; with a sweep of 90 it runs 270 degrees from three o'clock back to twelve.
        canvas.drawArc(arcRect, startAngle - 90, sweepAngle, true, paint);

        // 在饼图中心绘制圆点和指针

        paint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, 6f, paint); // 中心实心圆点
        // A 12-pixel-wide bar from the centre to the top edge marks the start angle.
        canvas.drawRect(-6f, -radius, 6f, 0f, paint);

        // Rotating clockwise by the elapsed angle turns the next bar to the boundary between the
        // two colours.
        canvas.rotate(this.sweepAngle);

        canvas.drawRect(-6f, -radius, 6f, 0f, paint);
        // 恢复画布状态
        canvas.rotate(-this.sweepAngle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are stored for onDraw, which uses them to translate the canvas and compute the
        // radius.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * When countdownData is null, only the field is replaced; the redraw then reuses the previous
     * sweepAngle.
     */
    public void setData(CountdownDataDB countdownData) {
        this.countdownData = countdownData;
        if (countdownData != null) {
            // Parts 0, 1 and 2 from CalendarUtils.splitDate are joined with dots so the text
            // matches the yyyy.MM.dd pattern below.
            String time = countdownData.getTime();
            Long createMillis = this.countdownData.getCreate_date();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            // 目标日期字符串 yyyy.MM.dd
            String targetText = CalendarUtils.splitDate(time, 0) + "." + CalendarUtils.splitDate(time, 1) + "." + CalendarUtils.splitDate(time, 2);
            Date createTime = new Date(createMillis);
            Date targetDate = null;
            try {
                targetDate = dateFormat.parse(targetText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(targetDate);
            // The hour, minute, second and millisecond fields of the target are zeroed before it
            // is compared with the creation time.
            targetCal.set(Calendar.HOUR, 0);
            targetCal.set(Calendar.MINUTE, 0);
            targetCal.set(Calendar.SECOND, 0);
            targetCal.set(Calendar.MILLISECOND, 0);
            // 创建时间
            Calendar createCal = Calendar.getInstance();
            createCal.setTime(createTime);
            createCal.set(Calendar.MILLISECOND, 0); // 将毫秒数都归0
            // 目标时间与创建时间相差的秒数
            long diff = targetCal.getTime().getTime() - createCal.getTime().getTime();
            // This is the length of the whole span in seconds, taken as a positive value; a record
            // created exactly 10 days before its target gives 864000.
            long totalSeconds = Math.abs(diff / 1000);
            Date nowDate = new Date(System.currentTimeMillis());
            Date createDate = new Date(createMillis);
            Calendar calNowDate = Calendar.getInstance();
            calNowDate.setTime(nowDate);
            Calendar calCreateDate = Calendar.getInstance();
            calCreateDate.setTime(createDate);
            // Seconds from creation to now, also taken as a positive value, form the numerator of
            // the ratio.
            long passedSeconds = Math.abs((calNowDate.getTime().getTime() - calCreateDate.getTime().getTime()) / 1000);
            // Clamped to 1, so once now passes the target the slice stays full at 360.
            progressRatio = Math.min(1f, (float) passedSeconds / totalSeconds);
            Log.e("234342", "initData: " + totalSeconds);
            Log.e("234342", "initData: " + passedSeconds);
            Log.e("234342", "initData: " + progressRatio);
            // With 2 of 10 days passed, the ratio is 0.2 and the sweep is 72 degrees.
            sweepAngle = progressRatio * 360;
            Log.e("234342", "initData: " + sweepAngle);
        }
        // This schedules onDraw with the new angle, and it runs even when the data is null.
        invalidate();
    }
}
