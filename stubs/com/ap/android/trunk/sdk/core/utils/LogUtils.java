// Stand-in for the ad SDK host's LogUtils (no registry serves it): writes to the Android log.
package com.ap.android.trunk.sdk.core.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
