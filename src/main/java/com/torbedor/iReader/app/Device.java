/*
 * Reads the active network from the system connectivity service; a missing service, no active
 * network, or a network that is not connected all give -1.
 */
package com.torbedor.iReader.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Device {

    /** The active network's ConnectivityManager type, or -1 without a connected network. */
    public static int getNetType() {
        ConnectivityManager cm = (ConnectivityManager) APP.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
