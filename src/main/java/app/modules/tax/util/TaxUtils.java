/*
 * Holds the tax amounts as static fields, which start at 0 and live as long as the process. It
 * also groups small screen helpers: the status-bar spacer, the press effect, a double-tap filter,
 * an amount-format check and the leave-flow dialog. The click timestamp is a single static value,
 * so every caller shares one filter window.
 */
package app.modules.tax.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.regex.Pattern;

/**
 * The tax flow's shared amounts, written by the input screens and read by the result screen, and
 * the screen helpers the app's other parts use too.
 */
public class TaxUtils {
    public static float salary, remuneration, royalty, deduct, donation;

    public static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starting one interval in the past lets the very first tap through, because uptime minus -500
     * is at least 500.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;
    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * The status-bar spacer: the view takes the status bar's height.
     */
    public static void applyScreenAdaptation(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getIdentifier returns 0 when the system has no such dimension, and the spacer then
        // collapses to zero height; the view must already have layout params.
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }

    public static void applyTouchEffect(View view) {
        view.setOnTouchListener(new ScaleTouchListener(view));
    }

    /**
     * True for a tap within FAST_CLICK_INTERVAL of the last accepted one, which is then dropped.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClickTime;
        // E.g. after a tap accepted at 1000 ms, a tap at 1300 gives 300 and is dropped without
        // moving the timestamp; a tap at 1600 gives 600 and is accepted.
        if (elapsed > 0 && elapsed < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A plain decimal amount such as 8000.50.
     */
    public static boolean isValidFormat(String text) {
        // matches() must cover the whole text, so "8000.", ".5", "-1" and "" are all rejected.
        return AMOUNT.matcher(text).matches();
    }

    /**
     * Asks whether to leave the flow: leaving closes the screen, staying keeps it.
     */
    public static void showExitDialog(Activity activity, String securityCode) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出个税计算吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("继续计算", null)
                .show();
    }
}
