/*
 * Drives SplashActivity under Robolectric through four cases: declining the agreement, a later
 * start once it was accepted, a launch whose intent carries notification extras, and event-bus
 * codes 3 and 2 starting and stopping repeated notifications. Every test stores its
 * ActivityController in the shared field, which closeSplash destroys after the test. idle moves
 * the main looper's clock forward so that the splash's delayed steps and the notification timers
 * actually fire. Launches and taps go through StartAppTest.launch and Ui, so the taps are spaced
 * as the app expects.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import app.module.main.common.util.NotifyUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Each test must assign this before it ends, because closeSplash destroys whatever it holds
     * afterwards.
     */
    private ActivityController<SplashActivity> controller;

    @After
    public void closeSplash() {
        controller.destroy();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by whole seconds and runs every task posted for that
        // span, which is how delayed splash steps and notification timers get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void disagreeClosesAndOpensNothing() {
        controller = StartAppTest.launch();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.tap(agreement.getButton(AlertDialog.BUTTON_NEGATIVE));
        // A long idle gives any delayed step time to run, so the null check below also proves that
        // nothing was started late.
        idle(12);
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Declining leaves initFinished false, so the SDK was never brought up.
        assertFalse(App.getInstance().initFinished);
    }

    @Test
    public void laterStartSkipsTheAgreement() {
        controller = StartAppTest.launch();
        // Accepting on this first start stores the agreement that the simulated restart below
        // relies on.
        Ui.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        controller.destroy();
        // A new process: the stored agreement brings the SDK up at once.
        App.getInstance().initFinished = false;
        App.getInstance().onCreate();
        assertTrue(App.getInstance().initFinished);
        // Forgets the agreement dialog recorded by the first launch, so the null check further
        // down sees only dialogs from the last launch.
        ShadowDialog.reset();
        // Closed within the splash's second, it opens nothing later.
        controller = StartAppTest.launch();
        // Drops anything started during setup, so the check after the one-second idle only sees
        // what a late step would start.
        shadowOf(controller.get()).clearNextStartedActivities();
        controller.destroy();
        idle(1);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller = StartAppTest.launch();
        // No dialog on this start: the stored agreement skips it.
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        // One second after launch, MainActivity must be the started screen.
        Ui.next(controller.get(), MainActivity.class);
    }

    @Test
    public void notificationExtrasAreStored() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("url", "https://example.com/water").putExtra("title", "Drink more");
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        assertEquals("https://example.com/water", PreferenceUtil.getString("notifyUrl", ""));
        // The stored title is expected to differ from the full title extra.
        assertEquals("Drink", PreferenceUtil.getString("notifyTitle", ""));
        assertEquals(1, App.launchType);
    }

    @Test
    public void eventThreeStartsTheNotifyChainAndTwoStopsIt() {
        controller = StartAppTest.launch();
        // Supplies the title, content and url that the notification and its tap intent are checked
        // against below.
        NotifyUtil.loadNotifyData("{\"title\":\"Drink more\",\"content\":\"A glass now\",\"url\":\"https://example.com/water\"}");
        NotificationManager manager = controller.get().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        controller.get().postEventBus(3, null);
        idle(4);
        // The first notification falls between four and five seconds after event 3: there is none
        // at four seconds and one at five.
        assertEquals(0, notifications.size());
        idle(1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("A glass now", shadowOf(notification).getContentText());
        // The tap reopens SplashActivity with the same url and title extras that
        // notificationExtrasAreStored feeds in.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.com/water", tap.getStringExtra("url"));
        assertEquals("Drink more", tap.getStringExtra("title"));

        manager.cancelAll();
        // After the shade is cleared, a new notification within 40 seconds shows that the chain
        // repeats on its own.
        idle(40);
        assertEquals(1, notifications.size());

        controller.get().postEventBus(2, null);
        manager.cancelAll();
        // After event 2 and a clear, 80 seconds pass with no notification, so the chain has
        // stopped.
        idle(80);
        assertEquals(0, notifications.size());
    }
}
