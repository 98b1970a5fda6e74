/*
 * Reads the installed app's own version name through the package manager, using the application
 * instance as the context.
 */
package app.base.util.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vr9.cv62.tvl.application.App;

/**
 * Facts about the installed app, read from its package.
 */
public class AppInfoUtil {

    /**
     * The versionName of the app's package, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        // App.getInstance() must already be set, because both the package manager and the package
        // name come from it; flags 0 ask for no extra package details.
        Context context = App.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
