package shared.common.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen facts of the device.
 */
public class ScreenUtils {

    /** The screen size in pixels as "width*height". */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 by 2340 screen gives "1080*2340". Width comes first, in the current orientation.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
