// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.adtype.paster.custom;

import android.content.Context;

import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.LogUtil;
import com.zaltelio.internal.PasterAdInfo;

/** A network's paster adapter as the host drives it: the host sets loadListener and biddingFloorEcpm. */
public abstract class UMNCustomPasterAdapter {
    public interface LoadListener {
        void onAdCacheSuccess(PasterAdInfo info);
        void onNoAdError(ErrorInfo error);
    }

    protected final String TAG = getClass().getSimpleName();
    public AdRequestConfig mBaseAdConfig;
    public PasterAdInfo pasterInfo;
    public LoadListener loadListener;
    public int biddingFloorEcpm;

    public abstract void loadCustomAd(Context context, AdRequestConfig info, Object... params);
    public abstract void notifyWin(BiddingResult result);
    public abstract void notifyLoss(BiddingResult result);

    protected void createNativeInfo(AdRequestConfig info) {
        mBaseAdConfig = info;
        pasterInfo = new PasterAdInfo(info);
    }

    protected void showLog(String tag, String msg) { LogUtil.debug(tag, msg); }
}
