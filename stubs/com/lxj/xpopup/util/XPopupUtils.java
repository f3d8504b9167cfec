// Stand-in for XPopup (com.lxj.xpopup), which no registry serves here: size helpers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class XPopupUtils {

    private XPopupUtils() {
    }

    /** Width of the app window in px. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the whole screen in px, system bars included. */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        if (wm == null) return windowHeight;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y > 0 ? point.y : windowHeight;
    }
}
