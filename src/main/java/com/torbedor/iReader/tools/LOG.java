package com.torbedor.iReader.tools;

import android.util.Log;

public class LOG {

    private static final String TAG = "iReader";

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
