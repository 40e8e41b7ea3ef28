package com.torbedor.iReader.app;

import android.app.Application;

/**
 * The app's Application: hands its context to APP.
 */
public class ZyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        APP.init(this);
    }
}
