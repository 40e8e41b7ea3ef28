/*
 * Wraps one Kuaishou native ad as a self-rendered video paster ad whose layout the host builds
 * itself. The constructor copies title, icon, images, video data, interaction type and bid price
 * from the SDK ad into the host material, and it exposes download-app details through a
 * DownloadAppinfo that queries the ad on every call. getAdMediaView supplies the SDK's video view
 * with the configured sound setting. regist binds click views so that SDK click and show events
 * become notifyAdClicked and notifyAdExposure. Video start and finish reports go to the base class
 * and then to the SDK. nativeAd and context are the state these methods share.
 */
package com.zaltelio.network.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.zaltelio.adtype.paster.api.UMNPasterMaterial;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAd;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.internal.LogUtil;
import com.zaltelio.internal.PasterAdInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染视频贴片
 */
public class KsPasterSelfRenderAd extends UMNCustomPasterAd {

    /**
     * The wrapped SDK ad; every view, event and report in this class goes through it.
     */
    public com.kwad.sdk.api.KsNativeAd nativeAd;
    public Context context;
    public View mediaView;
    /**
     * Returned by getVideoCurrentPosition; stays -1 until something assigns it.
     */
    public int videoPosition = -1;
    /**
     * Milliseconds, filled in by the constructor.
     */
    public int videoDuration = -1;
    public String videoUrl = "";


    public KsPasterSelfRenderAd(Context context, com.kwad.sdk.api.KsNativeAd ad, PasterAdInfo pasterInfo) {
        this.nativeAd = ad;
        this.configInfo = pasterInfo;
        this.context = context;
        setTitle(ad.getAppName());
        setAdSource("快手");
        setIconImageUrl(ad.getAppIconUrl());
        setAdFrom(ad.getAdSource());
        // Material type 1 maps to "1"; any other value becomes "2".
        materialType = ad.getMaterialType() == 1 ? "1" : "2";
        setAdType(materialType);
        setStarRating(ad.getAppScore());
        setDescriptionText(ad.getAdDescription());

        // The SDK duration is in seconds and is scaled to milliseconds, e.g. 15 becomes 15000, for
        // both the material and the local field.
        setVideoDuration(ad.getVideoDuration() * 1000);
        videoDuration = ad.getVideoDuration() * 1000;
        setVideoUrl(ad.getVideoUrl());
        videoUrl = ad.getVideoUrl();

        // Interaction type 1 becomes 1 and anything else 0; the check at the end of the
        // constructor sets 1 again in the same case and adds a log line.
        setNativeInteractionType(ad.getInteractionType() == 1 ? 1 : 0);
        List<KsImage> images = ad.getImageList();
        List<String> imageUrlList = new ArrayList<>();
        // Every image URL is kept in order, and the first one becomes the main image; with no
        // images, an empty list is still set and the main image is left unset.
        if (images != null && images.size() > 0) {
            for (KsImage ksImage : images) {
                imageUrlList.add(ksImage.getImageUrl());
            }
            setMainImageUrl(imageUrlList.get(0));
        }
        setImageUrlList(imageUrlList);

        setVideoUrl(ad.getVideoUrl());
        // Reads configInfo, so it must stay after the configInfo assignment above.
        applyBidPrice(ad);

        // Each getter reads the SDK ad at call time instead of a copied value.
        downloadAppinfo = new UMNPasterMaterial.DownloadAppinfo() {
            @Override
            public String getAppName() {
                return ad.getAppName();
            }

            @Override
            public String getAppPublisher() {
                return ad.getCorporationName();
            }

            @Override
            public long getAppSize() {
                return ad.getAppPackageSize();
            }

            @Override
            public String getAppVersionName() {
                return ad.getAppVersion();
            }

            @Override
            public String getFunctionUrl() {
                try {
                    showLog(TAG, "getDescriptionUrl:" + ad.getIntroductionInfoUrl());

                    // The URL is fetched by reflection on the declared method with access forced;
                    // any failure is logged and yields an empty string instead of an exception.
                    Method method = com.kwad.sdk.api.KsNativeAd.class.getDeclaredMethod("getIntroductionInfoUrl");
                    method.setAccessible(true);
                    return (String) method.invoke(ad);
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                return "";
            }

            @Override
            public String getPermissionUrl() {
                return ad.getPermissionInfoUrl();
            }

            @Override
            public String getPrivacyAgreementUrl() {
                return ad.getAppPrivacyUrl();
            }
        };

        if (ad.getInteractionType() == 1) {
            setNativeInteractionType(1);
            showLog(TAG, "is download");
        }
    }

    /**
     * 设置广告竞价价格
     *
     * @param ad
     */
    private void applyBidPrice(com.kwad.sdk.api.KsNativeAd ad) {
        // Bidding slots (bidType 1) use the ad's own ECPM, others use the slot's basePrice
        // narrowed to int; if anything in the config chain throws, the error is logged and no
        // price is set.
        try {
            // 如果是竞价就设置广告价格，用于竞价机制
            if (configInfo.getBaseAdConfig().slotInfo.bidType == 1) {
                setAdsBidPrice(ad.getECPM());
            } else {
                setAdsBidPrice((int) configInfo.getBaseAdConfig().slotInfo.basePrice);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            boolean mute = true;
            // Sound is off by default and follows videoConfig.mute only when both the base config
            // and its videoConfig exist.
            if (configInfo.getBaseAdConfig() != null && configInfo.getBaseAdConfig().videoConfig != null){
                mute = configInfo.getBaseAdConfig().videoConfig.mute;
            }
            // A new SDK video view is requested on each call and kept in mediaView; a Throwable
            // from the SDK makes this method return null.
            mediaView = nativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder().videoSoundEnable(!mute).build());
            showLog(TAG, "-----getAdMediaView " + (mediaView != null));
            return mediaView;
        } catch (Throwable e) {
            LogUtil.logException(e);
        }

        return null;
    }

    @Override
    public int getVideoCurrentPosition() {
        return videoPosition;
    }

    @Override
    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public boolean isNativeExpress() {
        // Always false, since this wrapper is self-rendered.
        return false;
    }

    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extraInfo) {
        // An Activity context uses the Activity overload of registerViewForInteraction; any other
        // or null context falls back to the container-only overload. Both listeners map SDK clicks
        // to notifyAdClicked and shows to notifyAdExposure.
        if (extraInfo.getClickViewList() != null && context != null && context instanceof Activity) {
            // 注册广告点击视图
            nativeAd.registerViewForInteraction((Activity) context, container, extraInfo.getClickViewList(), new com.kwad.sdk.api.KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, com.kwad.sdk.api.KsNativeAd ad) {
                    showLog(TAG, "onAdClicked");
                    notifyAdClicked();
                }

                @Override
                public void onAdShow(com.kwad.sdk.api.KsNativeAd ad) {
                    showLog(TAG, "onAdShow");
                    notifyAdExposure();
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    showLog(TAG, "onDownloadTipsDialogDismiss");
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    showLog(TAG, "onDownloadTipsDialogShow");
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
        } else {
            if (extraInfo.getClickViewList() != null) {

                // 注册广告点击视图
                nativeAd.registerViewForInteraction(container, extraInfo.getClickViewList(), new com.kwad.sdk.api.KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, com.kwad.sdk.api.KsNativeAd ad) {
                        showLog(TAG, "onAdClicked");
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdShow(com.kwad.sdk.api.KsNativeAd ad) {
                        showLog(TAG, "onAdShow");
                        notifyAdExposure();
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        showLog(TAG, "onDownloadTipsDialogDismiss");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        showLog(TAG, "onDownloadTipsDialogShow");
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }
                });
            } else {
                // Without click views nothing is registered, so no click or exposure is reported
                // for this ad.
                showLog(TAG, "clickView is null");
            }
        }
    }

    @Override
    public void reportVideoFinish() {
        // The base class is told first, then the SDK, but only when an ad is present.
        super.reportVideoFinish();
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public void reportVideoStart() {
        // Same order as reportVideoFinish: the base class first, then the SDK play-start report.
        super.reportVideoStart();
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayStart();
        }
    }
}
