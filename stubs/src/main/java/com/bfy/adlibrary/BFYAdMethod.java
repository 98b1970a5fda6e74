/*
 * Stand-in for the maker's ad library. No ad SDK is brought up here: initAd does nothing and
 * the ad SDK never reports ready.
 */
package com.bfy.adlibrary;

import android.content.Context;

public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean debug, String adJson, boolean restricted) {
    }

    public static boolean isNotInitAd() {
        return true;
    }

    public static boolean isTTInit() {
        return false;
    }
}
