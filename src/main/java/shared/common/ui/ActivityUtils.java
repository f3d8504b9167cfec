package shared.common.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, so one can be closed from elsewhere.
 */
public class ActivityUtils {
    /**
     * The list holds strong references to activities until onActivityDestroyed removes them.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static Application registered;

    /**
     * Starts keeping track of the application's activities; the base activity calls it before its
     * own creation so that it is counted too.
     */
    public static void init(Application application) {
        // A repeat call with the same application is ignored, so callbacks are not registered
        // twice and no activity is added twice.
        if (application == null || registered == application) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities created before init are never in the list, so finishActivity cannot
                // reach them.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Closes every running instance of the activity class, so that the caller can start it
     * afresh, or so that a page opened for this flow goes away with it.
     */
    public static void finishActivity(Class<? extends Activity> clazz) {
        // The loop walks a copy, so a removal from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match counts: subclasses stay open, and activities already
            // finishing are skipped.
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
