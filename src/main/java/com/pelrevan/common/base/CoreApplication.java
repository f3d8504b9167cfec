package com.pelrevan.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Base Application: gives static access to the running application and its context.
 */
public class CoreApplication extends Application {
    private static CoreApplication instance;

    private String courseWareName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public void setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
    }
}
