package com.torbedor.iReader.app;

import android.net.Uri;

public class URL {

    /** Appends the parameters the app's pages expect: the package and the network type. */
    public static String appendURLParam(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("pk", APP.getAppContext().getPackageName())
                .appendQueryParameter("net", String.valueOf(Device.getNetType()))
                .build().toString();
    }
}
