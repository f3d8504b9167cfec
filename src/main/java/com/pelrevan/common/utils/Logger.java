package com.pelrevan.common.utils;

import android.util.Log;

/**
 * Debug log of the app, under one tag.
 */
public class Logger {
    public static final String TAG = "yxybsf";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
