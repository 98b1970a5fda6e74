/*
 * Stand-in for the splash-ad service. There is no ad to show here, so it skips to the next
 * screen at once.
 */
package app.module.main.common.util;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdUtil {
    public static void showSplashAd(Activity activity, ViewGroup container, boolean restricted, SplashAdListener listener) {
        listener.skipNextPager();
    }
}
