/*
 * Flags the app as ready and keeps a static handle to itself, which onCreate sets before anything
 * else. When a stored app_version is non-empty at start, onCreate calls initSdk at once; otherwise
 * initSdk runs only when onFirstLaunch is called.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.text.TextUtils;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * The application. The SDK is brought up only after the user has agreed once: on the first
 * agreement through onFirstLaunch, on every later start at once.
 */
public class App extends Application {
    /**
     * 1 when the app was opened from a local notification.
     */
    public static int launchType;
    public static App instance;
    /**
     * Becomes true once initSdk has run, whichever of the two paths called it.
     */
    public boolean initFinished;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (!TextUtils.isEmpty(PreferenceUtil.getString("app_version", ""))) {
            initSdk();
        }
    }

    public void onFirstLaunch() {
        initSdk();
    }

    public void initSdk() {
        initFinished = true;
    }
}
