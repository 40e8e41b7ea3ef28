/*
 * Passes dip-to-pixel conversion on to Util, which rounds using the given context's density.
 */
package display;

import android.content.Context;

import com.torbedor.iReader.tools.Util;

public class DisplayUtil {

    public static int dipToPixel(Context context, int dip) {
        return Util.dipToPixel(context, dip);
    }
}
