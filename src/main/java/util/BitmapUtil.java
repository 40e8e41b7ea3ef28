package util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /** True when there is no bitmap or it was recycled. */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }
}
