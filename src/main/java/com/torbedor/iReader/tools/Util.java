package com.torbedor.iReader.tools;

import android.content.Context;
import android.os.SystemClock;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;

public class Util {

    private static long sLastClick = Long.MIN_VALUE / 2;

    public static int dipToPixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel2(int dip) {
        return (int) (dip * APP.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showEvent(EventMapData data) {
        BEvent.showEvent(data.toMap());
    }

    public static void clickEvent(EventMapData data) {
        BEvent.clickEvent(data.toMap(), true, null);
    }

    /** True for a click within 500 ms of the previous one, which is then ignored. */
    public static boolean inQuickClick() {
        long now = SystemClock.uptimeMillis();
        if (now - sLastClick < 500) return true;
        sLastClick = now;
        return false;
    }
}
