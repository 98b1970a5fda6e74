/*
 * Stand-in for the statistics service (analytics): it only logs, nothing is sent.
 */
package app.module.main.common.stats;

import android.content.Context;
import android.util.Log;

public class StatsUtil {
    public static void onEvent(Context context, String event) {
        Log.i("StatsUtil", event);
    }
}
