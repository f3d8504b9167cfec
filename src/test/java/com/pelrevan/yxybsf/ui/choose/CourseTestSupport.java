package com.pelrevan.yxybsf.ui.choose;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;

/** Waiting, finding and logging in for the course-area tests. */
public final class CourseTestSupport {
    /**
     * Only static helpers, no instances.
     */
    private CourseTestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of at least 10 ms each, about 5 s plus idle time. A null result counts
        // as false.
        for (int i = 0; i < 500; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        // Fails with the name of what it was waiting for.
        assertTrue("timed out waiting for " + what, false);
    }

    /** Logs a user in at the stand-in backend and gives the app its token, as YSLoginActivity does. */
    public static String login(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        return token;
    }

    /**
     * Undoes login() and also drops the current user.
     */
    public static void logout() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
        UserManager.currentUser = null;
    }

    /** The first view of the type shown in the activity (popups sit over the content). */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /**
     * Depth-first, taking children from last to first, so views added later, which sit on top, are
     * found first. Views that are not shown are skipped.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView text(View view, String text) {
        // contentEquals compares the characters whatever the CharSequence type, so styled text
        // still matches exactly.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }
}
