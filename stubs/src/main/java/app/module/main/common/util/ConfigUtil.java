/*
 * Stand-in for the remote-config fetch. No config server exists here: it answers at once, with
 * no ads to show and no restriction.
 */
package app.module.main.common.util;

public class ConfigUtil {
    public static void fetchConfig(ResultCallback callback) {
        callback.onResult(true);
    }

    public static boolean isShowAd() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}
