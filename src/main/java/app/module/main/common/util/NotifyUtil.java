/*
 * The two methods meet only through the bean's shared instance: loadNotifyData stores it and
 * sendNotify reads it, so sendNotify returns at once until a load has succeeded. Repeated sends
 * reuse one notification id and one pending-intent slot, so the newest data replaces the older
 * notification.
 */
package app.module.main.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local notification: its data comes as JSON ({"title", "content", "url"}), and a tap on it
 * opens SplashActivity with the url and title.
 */
public class NotifyUtil {
    public static final String CHANNEL_ID = "local_notify";
    public static final int NOTIFY_ID = 1002;

    public static void loadNotifyData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            NotifyContentDataBean bean = new NotifyContentDataBean();
            // optString gives "" for a missing key, so a partial payload still yields a bean, with
            // empty fields.
            bean.title = object.optString("title");
            bean.content = object.optString("content");
            bean.url = object.optString("url");
            NotifyContentDataBean.setInstance(bean);
        } catch (JSONException e) {
            // Malformed JSON stores nothing and leaves any earlier bean in place.
            Log.e("NotifyUtil", "bad notification data", e);
        }
    }

    public static void sendNotify(Context context) {
        NotifyContentDataBean bean = NotifyContentDataBean.getInstance();
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("url", bean.url);
        intent.putExtra("title", bean.title);
        // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TOP closes any
        // screens above an existing SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with UPDATE_CURRENT reuses one pending intent and overwrites its extras
        // with the latest url and title; newer Android versions require IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("提醒").build());
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(bean.title)
                .setContentText(bean.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
