package com.pelrevan.yxybsf.app;

import com.pelrevan.common.base.CoreApplication;

import app.api.ApiClient;
import app.common.AppSettings;
import app.startup.AppInitializer;

/**
 * The app's Application: settings first (the network setup reads them), then the network, then
 * the one-time startup of crash reporting, player and services.
 */
public class YSApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        ApiClient.getInstance().init(this);
        AppInitializer.setApplication(this);
        AppInitializer.init();
    }
}
