/*
 * Stand-in for the report service (analytics): it only logs, nothing is sent.
 */
package app.module.main.common.util;

import android.util.Log;

public class ReportUtil {
    public static void report(String event) {
        Log.i("ReportUtil", event);
    }
}
