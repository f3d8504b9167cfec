// Stand-in for MPAndroidChart 3.1.0's com.github.mikephil.charting.utils.Utils (no registry serves the
// library here): the platform level the chart runs on.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
