// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** Succeeds for a numeric app id, as the network issues them. */
    public static boolean init(Context context, SdkConfig config) {
        return context != null && config.appId != null && config.appId.matches("\\d+");
    }

    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }
}
