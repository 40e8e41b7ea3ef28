// Stand-in for the ad SDK host's AdSplash (no registry serves it): the base a splash plug-in overrides.
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.view.View;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;

import java.util.Map;

public abstract class AdSplash {
    public abstract void initPlugin();

    public abstract void onSkipClick();

    public abstract void realCreate(Context context, String info, AdListener l) throws Exception;

    public void realDestroy() throws Exception {
    }

    public abstract View realGetView() throws Exception;

    public abstract void realLoadAd() throws Exception;

    public abstract void realSetDeeplinkShowTips(String tips);

    public abstract View realGetView(Map<String, Object> params) throws Exception;
}
