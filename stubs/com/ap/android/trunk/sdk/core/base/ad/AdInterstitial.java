// Stand-in for the ad SDK host's AdInterstitial (no registry serves it): the base an interstitial plug-in overrides.
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;
import android.content.Context;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;

public abstract class AdInterstitial {
    public abstract void initPlugin();

    public abstract void realCreate(Context context, String info, AdListener l) throws Exception;

    public void realDestroy() throws Exception {
    }

    public abstract void realDisableX();

    public abstract boolean realIsReady();

    public abstract void realLoadAd() throws Exception;

    public void realSetDeeplinkShowTips(String tips) {
    }

    public void setActivity(Activity activity) {
    }

    public abstract void realShowAd(Object args) throws Exception;
}
