package com.torbedor.iReader.tools;

import android.util.Log;

/** The app's log. */
public class LOG {

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }
}
