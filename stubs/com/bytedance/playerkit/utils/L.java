// Stand-in for the player kit's logger (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.utils;

import android.util.Log;

import java.util.Arrays;

public class L {
    public static void d(Object owner, String method, Object... args) {
        Log.d("playerkit", owner.getClass().getSimpleName() + "." + method + " " + Arrays.toString(args));
    }
}
