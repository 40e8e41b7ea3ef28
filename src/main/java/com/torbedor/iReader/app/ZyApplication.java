package com.torbedor.iReader.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: hands its context to APP.
 */
public class ZyApplication extends Application {

    private static ZyApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        APP.init(this);
    }

    public static Context getApp() {
        return sApp;
    }
}
