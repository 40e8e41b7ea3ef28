package com.torbedor.iReader.tools;

import android.content.Context;
import android.os.Build;

import com.melretra.sh.R;

public class Util {

    public static int dipToPixel2(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getNotificationIconId() {
        return R.drawable.ic_notification_small;
    }

    /** Android Q (API 29) or later. */
    public static boolean isAboveAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
