package app.lib.main.monitor;

import android.app.Activity;

import com.pelrevan.common.utils.Logger;

/**
 * Page statistics hook: records in the log which page the user is shown.
 */
public class ActivityMonitor {

    public static void onResume(Activity activity) {
        // Logs only the simple class name, without the package.
        Logger.log("page shown: " + activity.getClass().getSimpleName());
    }
}
