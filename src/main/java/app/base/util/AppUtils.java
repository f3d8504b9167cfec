/*
 * Static helpers that each read one fact from the given Context on every call, keeping no state.
 */
package app.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

/**
 * Facts about the installed app: debuggable flag, version name and the system's web user agent.
 */
public class AppUtils {

    public static boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE is one bit of the flags mask, so the AND is nonzero exactly when the app
        // is marked debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
