/*
 * Adapts a Kuaishou native ad to the host's custom paster ad. The constructor copies the title,
 * description and source into the base class and sets the bid price. getAdMediaView returns the
 * SDK's own video view. regist binds the container to the SDK so that its click and show callbacks
 * become the host's notifyAdClicked and notifyAdExposure. The report methods pass video start and
 * end to both the base class and the SDK.
 */
package com.zaltelio.network.kuaishou;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAd;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.PasterAdInfo;

import java.util.Collections;
import java.util.List;

/**
 * 快手贴片: the SDK's own view shows the ad and the host only places it (the counterpart of
 * KsPasterSelfRenderAd, whose material the host draws itself).
 */
public class KsPasterAd extends UMNCustomPasterAd {
    private final com.kwad.sdk.api.KsNativeAd nativeAd;
    private final Context context;

    public KsPasterAd(Context context, com.kwad.sdk.api.KsNativeAd ad, PasterAdInfo pasterInfo) {
        this.context = context;
        this.nativeAd = ad;
        this.configInfo = pasterInfo;
        setTitle(ad.getAppName());
        setAdSource("快手");
        setDescriptionText(ad.getAdDescription());
        AdRequestConfig.SlotInfo slot = pasterInfo.getBaseAdConfig().slotInfo;
        // Bid type 1 takes the SDK's live eCPM; any other type uses the slot's configured base
        // price, cast to int.
        setAdsBidPrice(slot.bidType == 1 ? ad.getECPM() : (int) slot.basePrice);
    }

    @Override
    public View getAdMediaView(Object... objects) {
        AdRequestConfig.VideoConfig video = configInfo.getBaseAdConfig().videoConfig;
        // Without a video config the ad plays muted; sound is enabled only when a config exists
        // and is not muted.
        boolean mute = video == null || video.mute;
        return nativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder().videoSoundEnable(!mute).build());
    }

    @Override
    public int getVideoCurrentPosition() {
        return -1;
    }

    @Override
    public int getVideoDuration() {
        // Scales the SDK's duration by 1000, so 15 becomes 15000.
        return nativeAd.getVideoDuration() * 1000;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    /** The whole container takes the clicks unless the host names click views. */
    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extraInfo) {
        List<View> clickViews = extraInfo.getClickViewList();
        if (clickViews == null || clickViews.isEmpty()) {
            clickViews = Collections.singletonList(container);
        }
        nativeAd.registerViewForInteraction(container, clickViews, new com.kwad.sdk.api.KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, com.kwad.sdk.api.KsNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(com.kwad.sdk.api.KsNativeAd ad) {
                notifyAdExposure();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
                return false;
            }
        });
    }

    @Override
    public void reportVideoStart() {
        // Reports to the base class first and then to the SDK, so both record the start.
        super.reportVideoStart();
        nativeAd.reportAdVideoPlayStart();
    }

    @Override
    public void reportVideoFinish() {
        super.reportVideoFinish();
        nativeAd.reportAdVideoPlayEnd();
    }
}
