package com.zaltelio.network.kuaishou;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.InitCallback;

/** Starts the Kuaishou SDK with the slot's app id, once per app id, before the adapter loads. */
public class KsInitManager {
    private static final KsInitManager INSTANCE = new KsInitManager();
    private String initedAppId;

    public static KsInitManager getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return "快手";
    }

    public void initSDK(Context context, AdRequestConfig info, InitCallback callback) {
        String appId = info.slotInfo.appId;
        if (appId.equals(initedAppId)) {
            callback.onSuccess();
            return;
        }
        boolean started;
        try {
            started = KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder().appId(appId).build());
        } catch (Throwable e) {
            callback.onError(e);
            return;
        }
        if (!started) {
            callback.onError(new IllegalStateException("KsAdSDK.init refused app id " + appId));
            return;
        }
        initedAppId = appId;
        callback.onSuccess();
    }

    /** The slot id as the number the SDK takes; 0 when it is none. */
    public static long getKSLongValue(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
