/*
 * Stand-in for the maker's SDK preference helper: booleans, strings and ints kept in the
 * application's SharedPreferences.
 */
package com.raldator.zh.bafenyilib.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences("bfy_preferences", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }
}
