package com.torbedor.iReader.app;

import android.content.Context;

/**
 * The app's process-wide context, set by ZyApplication when the process starts.
 */
public class APP {

    private static Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }
}
