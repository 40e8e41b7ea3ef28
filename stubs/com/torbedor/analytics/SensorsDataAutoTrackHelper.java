// Stand-in for the analytics SDK's auto-track helper (com.torbedor.analytics); no registry serves it.
package com.torbedor.analytics;

import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        Log.d("analytics", "click " + (view == null ? "null" : view.getClass().getSimpleName()));
    }
}
