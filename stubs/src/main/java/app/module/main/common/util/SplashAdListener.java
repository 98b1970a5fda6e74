/*
 * Stand-in for the splash-ad callback: told when the ad is over and the next screen may open.
 */
package app.module.main.common.util;

public interface SplashAdListener {
    void skipNextPager();
}
