/*
 * Converts dp to pixels with the system display density.
 */
package util

import android.content.res.Resources

object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
