package com.pelrevan.common.status;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the window's status bar colour and icon style. Two naming schemes are in use:
 * setColor/setLightMode/setDarkMode and setStatusBarColor/setStatusBarDarkMode.
 * "Light mode" is a light bar with dark icons; "dark mode" is a dark bar with light icons.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /**
     * @param light true for dark icons on a light bar, false for light icons
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * @param dark true for light icons on a dark bar, false for dark icons
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, !dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }
}
