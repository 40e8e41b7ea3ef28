package util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /** True when there is no bitmap to draw: null or recycled. */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }
}
