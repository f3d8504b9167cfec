package com.pelrevan.common.utils;

import android.content.Context;

/**
 * dp to pixel conversion; dp2px and dpToPx are the two names of the one conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
