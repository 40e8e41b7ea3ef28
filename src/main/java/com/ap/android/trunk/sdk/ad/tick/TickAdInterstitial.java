/*
 * Adapts an interstitial ad from ADManager to the AdInterstitial lifecycle. realCreate builds an
 * ADConfig from JSON. realLoadAd requests the ad and forwards each loader event to the AdListener
 * as a code. The load callback stores the InterstitialAD and raises isReady. realShowAd,
 * realDisableX and the deeplink setter act on that stored ad, and realDestroy releases it and
 * drops isReady back to false, so callers should check realIsReady before showing.
 */
package com.ap.android.trunk.sdk.ad.tick;

import android.app.Activity;
import android.content.Context;

import com.ap.android.trunk.sdk.core.base.ad.AdInterstitial;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;
import com.ap.x.t.wrapper.InterstitialAD;

import org.json.JSONObject;

/**
 * 插屏广告拓展类，继承自AdInterstitial
 */
public class TickAdInterstitial extends AdInterstitial {

    private Context context;
    private AdListener mAdListener;
    private Activity mActivity;
    private InterstitialAD mInterstitialAD;
    private ADConfig mADConfig;
    private boolean isExpress;

    /**
     * Readiness flag: false until the load callback, true after it, and false again after
     * realDestroy. No other code in this class changes it, so it stays true after the ad has been
     * shown.
     */
    private boolean isReady = false;

    @Override
    public void initPlugin() {
        LogUtils.i("AdWrap", "TAdInterstitial -> initPlugin. ");
    }

    @Override
    public void realCreate(Context context, String info, AdListener l) throws Exception {
        LogUtils.i("AdWrap", "TAdInterstitial -> realCreate(info) : " + info);
        this.context = context;
        this.mAdListener = l;
        // Parsed the same way as the other formats: an absent key or a wrongly typed value throws
        // JSONException out of realCreate.
        JSONObject mJsonObject = new JSONObject(info);
        String AdGroupID = mJsonObject.getString("ad_group_id");
        String SlotID = mJsonObject.getString("slot_id");
        int defaultWidth = mJsonObject.getInt("width");
        int defaultHeight = mJsonObject.getInt("height");
        boolean downloadOnCellular = mJsonObject.getBoolean("is_mobile_network_directly_download");
        isExpress = mJsonObject.getBoolean("express");
        mADConfig = TickSDK.getADConfig(AdGroupID, SlotID, defaultWidth, defaultHeight,downloadOnCellular);
    }

    @Override
    public void realDestroy() throws Exception {
        super.realDestroy();
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = null;
        // Reset together with the ad, so realIsReady never reports true for a released instance.
        isReady = false;
    }

    @Override
    public void realDisableX() {
        // Guarded, so disabling before a load or after destroy does nothing.
        if (mInterstitialAD != null) {
            mInterstitialAD.disableX();
        }
    }

    /**
     * 标记插屏广告实例是否准备好显示
     * @return 广告加载成功后为true，销毁后为false
     */
    @Override
    public boolean realIsReady() {
        return isReady;
    }


    @Override
    public void realLoadAd() throws Exception {
        // Needs realCreate to have set context and mADConfig first; nothing is returned, and the
        // outcome comes only through the listener.
        ADManager.loadInterstitialAD(context, mADConfig, new ADManager.InterstitialListener() {

            @Override
            public void a(String error) {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> error : " + error);
                mAdListener.onCallback(10002, error);
            }

            @Override
            public void b() {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> showed ");
                mAdListener.onCallback(10001, null);
            }

            @Override
            public void c() {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> onDismiss ");
                mAdListener.onCallback(10006,null);
            }

            @Override
            public void d() {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> onDeeplinkOpened ");
                // Deeplink and web-view opens pass an empty string, not null, as the second
                // argument, unlike the load, show, click and dismiss events here.
                mAdListener.onCallback(200001, "");
            }

            @Override
            public void e() {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> onWebViewOpened ");
                mAdListener.onCallback(200002, "");
            }

            @Override
            public void a(InterstitialAD interstitial) {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> loaded ");
                mInterstitialAD = interstitial;
                // Set before the listener runs, so a caller may show the ad from the 10000 callback.
                isReady = true;
                mAdListener.onCallback(10000, null);
            }

            @Override
            public void a() {
                LogUtils.i("AdWrap", "TAdInterstitial -> InterstitialAD --> clicked ");
                mAdListener.onCallback(10005, null);
            }
        });
    }

    // 设置深度链接提示对话框，tips不为null时显示
    @Override
    public void realSetDeeplinkShowTips(String tips) {
        super.realSetDeeplinkShowTips(tips);
        // Requires a loaded ad; a null tips disables the dialog.
        mInterstitialAD.setDeeplinkAlertDialog(tips != null,tips);
    }

    @Override
    public void setActivity(Activity activity){
        super.setActivity(activity);
        this.mActivity = activity;
    }

    @Override
    public void realShowAd(Object args) throws Exception {

        // args must be an Activity or the cast throws ClassCastException, and mInterstitialAD must
        // already hold a loaded ad.
        mInterstitialAD.show((Activity) args);
    }
}
