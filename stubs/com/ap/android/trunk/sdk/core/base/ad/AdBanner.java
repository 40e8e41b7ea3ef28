// Stand-in for the ad SDK host's AdBanner (no registry serves it): the base a banner plug-in overrides.
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.view.View;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;

public abstract class AdBanner {
    public abstract void initPlugin();

    public abstract void realCreate(Context context, String info, AdListener l) throws Exception;

    public void realDestroy() throws Exception {
    }

    public abstract View realGetView() throws Exception;

    public abstract void realLoadAd() throws Exception;

    public void realSetDeeplinkShowTips(String tips) {
    }
}
