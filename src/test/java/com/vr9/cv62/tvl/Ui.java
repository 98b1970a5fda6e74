/*
 * Test helpers: tap spaces each click at least a second after the previous one by moving the main
 * looper's clock, clicks, then runs what the click posted. next checks which activity the previous
 * screen started and builds it with that intent.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Test steps shared by the screens' tests. The app drops a tap within a short interval of the
 * last one, and its clock state outlives a test, so each tap waits until well past the last.
 */
public final class Ui {
    /**
     * Kept across tests in this static, while the clock may start over, which is why tap's wait
     * can exceed one second.
     */
    private static long lastTap;

    public static void tap(View view) {
        // With lastTap at 10000 and the clock at 4000, the wait is 7000 ms, moving the clock to
        // 11000; with the clock at 10500, the 1000 floor applies.
        long wait = Math.max(1000, lastTap + 1000 - SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        lastTap = SystemClock.uptimeMillis();
        view.performClick();
        // Runs the tasks the click posted for the current time without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The screen that from started last, created and shown as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the intent removes it, so a later call sees only activities started after this
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands its extras to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
