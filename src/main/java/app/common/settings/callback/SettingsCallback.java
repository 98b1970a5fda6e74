/*
 * Posts and withdraws the keep-alive notification that the settings card's switch drives. The two
 * methods keep no state of their own and meet only through the fixed channel id and notification
 * id, so a remove always targets what a show posted.
 */
package app.common.settings.callback;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * What the settings card's keep-alive switch does: on, an ongoing notification carrying the
 * switch's text; off, that notification goes.
 */
public class SettingsCallback {
    /**
     * Shared instance; the class has no fields besides constants, so any instance would behave the
     * same.
     */
    public static final SettingsCallback INSTANCE = new SettingsCallback();

    public static final String CHANNEL_ID = "keep_alive";
    /**
     * This id differs from NotifyUtil's, so the two notifications never replace each other.
     */
    public static final int NOTIFICATION_ID = 1001;

    public void showKeepAlive(Context context, String text) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating the channel on every call is harmless, because with an existing id Android
        // keeps the channel and the user's settings for it; low importance posts it without sound.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW).setName("常驻通知").build());
        // Reusing one id replaces an earlier keep-alive notice instead of adding another, and an
        // ongoing notice cannot be swiped away by the user.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setOngoing(true)
                .build());
    }

    public void removeKeepAlive(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
