/*
 * Stand-in for utilcode's ToastUtils under the names the code calls: c and d each show their
 * text as a toast.
 */
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {
    public static void c(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void d(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_LONG).show();
    }
}
