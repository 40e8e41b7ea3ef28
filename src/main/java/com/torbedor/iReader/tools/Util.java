/*
 * Static helpers for pixels, drawables, colours, event reporting and click throttling. The dip
 * conversions multiply by the display density and add 0.5 to round: 10 dip at density 2.75 gives
 * 27.5 plus 0.5, which is 28. inQuickClick keeps the last accepted click time in one static field
 * that all callers share.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;

import com.melretra.sh.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;

public class Util {

    /**
     * Starts far in the past so the first click always passes; using half of MIN_VALUE keeps now
     * minus it from overflowing.
     */
    private static long sLastClick = Long.MIN_VALUE / 2;

    public static int dipToPixel(Context context, int dip) {
        return dipToPixel(context, (float) dip);
    }

    public static int dipToPixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel2(int dip) {
        // Uses the system resources' density, so no context is needed.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel2(Context context, int dip) {
        return dipToPixel(context, (float) dip);
    }

    /** A rounded rectangle filled with fillColor, with a stroke of the given width and colour. */
    public static Drawable getShapeRoundBg(int strokeWidth, int strokeColor, int radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** The colour with its alpha replaced by alpha (0 to 1). */
    public static int getAlphaColor(float alpha, int color) {
        // An alpha of 0.5 gives 127.5, which rounds to 128.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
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
        // A rejected click leaves the time unchanged, so the window counts from the last accepted
        // click: clicks at 0, 300 and 600 ms pass, are ignored, and pass.
        if (now - sLastClick < 500) return true;
        sLastClick = now;
        return false;
    }

    public static int getNotificationIconId() {
        return R.drawable.ic_notification_small;
    }

    /** Android Q (API 29) or later. */
    public static boolean isAboveAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
