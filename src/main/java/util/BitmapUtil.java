package util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /** A missing bitmap counts as recycled: neither can be drawn. */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }
}
