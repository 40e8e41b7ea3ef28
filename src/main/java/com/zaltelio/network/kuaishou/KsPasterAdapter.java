/*
 * Loads Kuaishou native ads for a paster slot and reports bidding outcomes back to the Kuaishou
 * SDK. loadCustomAd checks the request, builds pasterInfo and starts SDK init through
 * KsInitManager; only the init success callback calls loadAd, which requests up to ten ads and
 * wraps each returned ad as a self-rendered or a standard paster ad before handing the list to
 * loadListener. The raw ad list stays in nativeAds so that notifyWin and notifyLoss, called later
 * by the host's bidding, can report a price or a failure for each loaded ad. context is shared
 * state: loadCustomAd sets it, and each wrapper receives it.
 */
package com.zaltelio.network.kuaishou;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zaltelio.adtype.paster.api.UMNPasterParams;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.InitCallback;
import com.zaltelio.internal.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class KsPasterAdapter extends UMNCustomPasterAdapter {
    /**
     * Assigned in loadCustomAd before SDK init starts, so the load callback can pass it to every
     * ad wrapper it creates.
     */
    private Context context;
    /**
     * Raw Kuaishou ads from the latest successful load, including any skipped for being under the
     * bidding floor; notifyWin and notifyLoss walk this list and do nothing while it is null.
     */
    private List nativeAds;

    /**
     * If devConfig is not a UMNPasterParams, no ads are requested and no listener is called.
     */
    public void loadAd(AdRequestConfig umnRequestInfo) {
        if (mBaseAdConfig.devConfig instanceof UMNPasterParams) {

            UMNPasterParams pasterParams = (UMNPasterParams) mBaseAdConfig.devConfig;
            int adCount = pasterParams.adCount;
            // Clamps the requested count to 1..10, e.g. 15 becomes 10, and 0 or -3 becomes 1.
            adCount = adCount > 10 ? 10 : adCount;
            if (adCount <= 0) {
                adCount = 1;
            }

            // The slot id string is converted to the long id the scene needs by
            // KsInitManager.getKSLongValue.
            KsScene scene = new KsScene.Builder(KsInitManager.getKSLongValue(umnRequestInfo.slotInfo.slotId))
                    .adNum(adCount)
                    .build();

            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                @Override
                public void onError(int code, String msg) {
                    showLog(TAG, " onError code:" + code + ",msg:" + msg);
                    if (loadListener != null) {
                        // A load failure is reported as no-fill, keeping Kuaishou's own code and
                        // message next to the adapter's -1000 code.
                        loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", code + "", msg).setInfo(pasterInfo));
                    }
                }

                @Override
                public void onNativeAdLoad(List list) {
                    showLog(TAG, "onADLoaded:" + list.size());
                    // Stored before any floor filtering, so later win/loss reports cover every ad
                    // the SDK returned.
                    nativeAds = list;


                    List pasterAds = new ArrayList<>();
                    long ecpmSum = 0;
                    // In a bidding request (bidType 1), an ad priced below biddingFloorEcpm is
                    // skipped, neither wrapped nor counted; if reading the price throws, the error
                    // is logged and the ad is still wrapped without adding to ecpmSum.
                    for (com.kwad.sdk.api.KsNativeAd ksNativeAd : (List<com.kwad.sdk.api.KsNativeAd>) list) {
                        try {
                            // 如果是竞价请求 判断竞价规则
                            if (umnRequestInfo.slotInfo.bidType == 1) {
                                int price = ksNativeAd.getECPM();
                                showLog(TAG, "price:" + price);

                                if (biddingFloorEcpm > price){
                                    // 价格低于底价，不参与竞价
                                    continue;
                                }

                                ecpmSum += price;
                            }

                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }

                        // selfRenderVideo picks the wrapper type; both wrappers get the same
                        // context and pasterInfo.
                        if (pasterParams.selfRenderVideo){
                            // 自渲染视频广告
                            pasterAds.add(new KsPasterSelfRenderAd(context, ksNativeAd, pasterInfo));
                        }else {
                            pasterAds.add(new KsPasterAd(context, ksNativeAd, pasterInfo));
                        }
                    }

                    try {
                        if (umnRequestInfo.slotInfo.bidType == 1) {
                            // A zero sum means no ad passed the floor or every price was 0;
                            // returning here avoids dividing by an empty pasterAds and reports
                            // success with nativeException set to 1 and no adList assigned.
                            if (ecpmSum == 0) {

                                pasterInfo.nativeException = 1;
                                loadListener.onAdCacheSuccess(pasterInfo);
                                return;
                            }
                            // The bid is the average price of the kept ads, e.g. prices 300 and
                            // 500 give 800 / 2 = 400; integer division drops any remainder.
                            pasterInfo.setBiddingEcpm((int) (ecpmSum / pasterAds.size()));
                        }
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }

                    // Non-bidding slots reach here with every returned ad wrapped and no bidding
                    // price set.
                    pasterInfo.adList = pasterAds;
                    loadListener.onAdCacheSuccess(pasterInfo);
                }
            });
        }
    }

    @Override
    public void loadCustomAd(Context context, AdRequestConfig info, Object... params) {
        // pasterInfo is created first so the validation and init error paths can attach it to
        // their ErrorInfo.
        createNativeInfo(info);
        this.context = context;
        // An empty appId or slotId, or a null params array, fails at once with 500302, and SDK
        // init is not attempted.
        if (TextUtils.isEmpty(info.slotInfo.appId) || TextUtils.isEmpty(info.slotInfo.slotId) || params == null) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302", KsInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(pasterInfo));
            }
            return;
        }

        KsInitManager.getInstance().initSDK(context, info, new InitCallback() {
            @Override
            public void onError(Throwable error) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041", KsInitManager.getInstance().getName() + "初始化失败 " + error.getMessage()).setInfo(pasterInfo));
                }
            }

            @Override
            public void onSuccess() {
                // The ad request is issued only from the init success callback, after
                // KsInitManager reports the SDK ready.
                loadAd(info);
            }
        });
    }


    @Override
    public void notifyLoss(BiddingResult winLossInfo) {
        // Every non-null loaded ad is reported as failed; lossInfo.price is overwritten with that
        // ad's own ECPM before KsBiddingUtils builds the fail info from winLossInfo.
        try {
            if (nativeAds != null) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    if (nativeAds.get(i) != null) {
                        winLossInfo.lossInfo.price = ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).getECPM();
                        // Reason code 1 is sent when the host filtered the bid by its floor, 2
                        // otherwise.
                        if (winLossInfo.floorFiltered) {

                            ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).reportAdExposureFailed(1, KsBiddingUtils.getFailInfo(winLossInfo));
                            LogUtil.debug(TAG, "notifyLoss-底价过滤: 1" +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnName +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnType);
                        } else {
                            ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).reportAdExposureFailed(2, KsBiddingUtils.getFailInfo(winLossInfo));
                            LogUtil.debug(TAG, "竞价回传_notifyLoss: 1" +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnName +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnType);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including a failed cast, is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 回传竞胜
     */
    @Override
    public void notifyWin(BiddingResult winLossInfo) {
        // Each loaded ad is settled on its own: one under biddingFloorEcpm is reported as a floor
        // failure, and any other receives its bid result through setBidEcpm.
        try {

            LogUtil.debug(TAG, "竞价回传");
            if (nativeAds != null) {
                // The host's highest losing price, read before the floor branch below overwrites it.
                int highestLossPrice = winLossInfo.lossInfo.price;
                for (int i = 0; i < nativeAds.size(); i++) {
                    int ecpm = ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).getECPM();
                    // Uses the same floor as loadAd, e.g. floor 200 and ECPM 150 give a failure
                    // with code 1 and lossInfo.price 150.
                    if (biddingFloorEcpm > ecpm) {
                        // 竞价广告，广告主低于程序化底价广告
                        winLossInfo.lossInfo.price = ecpm;
                        ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).reportAdExposureFailed(1, KsBiddingUtils.getFailInfo(winLossInfo));
                        if (LogUtil.enabled)
                            LogUtil.debug(TAG, "notifyLoss-底价过滤: 1" +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnName +
                                    " " + KsBiddingUtils.getFailInfo(winLossInfo).adnType);
                    } else {
                        // winInfo.price is set to this ad's ECPM before
                        // KsBiddingUtils.getFirstPrice reads winLossInfo.
                        winLossInfo.winInfo.price = ecpm;
                        ((com.kwad.sdk.api.KsNativeAd) nativeAds.get(i)).setBidEcpm(KsBiddingUtils.getFirstPrice(winLossInfo), highestLossPrice);
                        if (LogUtil.enabled)
                            LogUtil.debug(TAG, "竞价回传_notifyWin:" + "one=" + KsBiddingUtils.getFirstPrice(winLossInfo) + " two=" + highestLossPrice);
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }
}
