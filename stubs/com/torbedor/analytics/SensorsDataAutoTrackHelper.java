// Stand-in for the analytics SDK's click tracker (com.torbedor.analytics); no registry serves it.
package com.torbedor.analytics;

import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        Log.d("SensorsData", "click " + (view == null ? "null" : view.getClass().getSimpleName() + "#" + view.getId()));
    }
}
