/*
 * Adapts a splash ad from ADManager to AdSplash. realCreate reads the JSON slot settings,
 * including wait time, spush dependency and request ID. realLoadAd requests the splash and
 * forwards each loader event to the AdListener as a code. The load callback stores the SplashAD
 * that the view, skip and deeplink methods use. The shown event is reported at most once per
 * instance through isShow, and both skip and time-over send 10006, told apart by the "skip" or
 * "time_over" payload.
 */
package com.ap.android.trunk.sdk.ad.tick;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ap.android.trunk.sdk.core.base.ad.AdSplash;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;
import com.ap.x.t.wrapper.SplashAD;

import java.util.Map;

import org.json.JSONObject;

/**
 * 开屏广告拓展类，继承自AdSplash
 */
public class TickAdSplash extends AdSplash {

    private Context context;
    private AdListener mAdListener;
    private ADConfig mADConfig;
    private SplashAD mSplashAD;
    private int waitTime;
    private boolean isReliedOnSpush = false;
    private String requestID = null;
    /**
     * Latch for the shown event: set after the first 10001 and never reset in this class, so later
     * show events from the same instance are only logged.
     */
    private boolean isShow;

    private boolean isExpress;

    {
        isShow = false;
    }

    @Override
    public void initPlugin() {
        LogUtils.i("AdWrap", "TAdSplash -> initPlugin. ");
    }


    @Override
    public void onSkipClick() {

        // Delegates to the skip-button listener that the SplashAD exposes, passing null as the
        // clicked View; this needs a loaded ad.
        mSplashAD.getSkipBtnCallbackListener().onClick(null);
    }

    @Override
    public void realCreate(Context context, String info, AdListener l) throws Exception {
        LogUtils.i("AdWrap", "TAdSplash -> realCreate(info) : " + info);
        this.context = context;
        this.mAdListener = l;
        JSONObject mJsonObject = new JSONObject(info);
        String AdGroupID = mJsonObject.getString("ad_group_id");
        String SlotID = mJsonObject.getString("slot_id");
        int defaultWidth = mJsonObject.getInt("width");
        int defaultHeight = mJsonObject.getInt("height");
        // Unlike the other formats, a splash also needs waitTime, is_relied_spush and requestID,
        // and each is passed straight into loadSplashAD.
        waitTime = mJsonObject.getInt("waitTime");
        boolean downloadOnCellular = mJsonObject.getBoolean("is_mobile_network_directly_download");
        isExpress = mJsonObject.getBoolean("express");
        isReliedOnSpush = mJsonObject.getBoolean("is_relied_spush");
        requestID = mJsonObject.getString("requestID");
        mADConfig = TickSDK.getADConfig(AdGroupID, SlotID, defaultWidth, defaultHeight, downloadOnCellular);
    }

    @Override
    public void realDestroy() throws Exception {
        super.realDestroy();
        if (mSplashAD != null) {
            mSplashAD.destroy();
        }
        mSplashAD = null;
    }

    @Override
    public View realGetView() throws Exception {
        // Without parameters, the view is requested with a null skip view and null layout params.
        return mSplashAD.getView(null, null);
    }

    @Override
    public void realLoadAd() throws Exception {
        ADManager.loadSplashAD(context, mADConfig, waitTime, false, "", isReliedOnSpush, requestID, new ADManager.SplashListener() {

            @Override
            public void a(String error) {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> error : " + error);
                mAdListener.onCallback(10002,error);
            }

            @Override
            public void b() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> clicked ");
                mAdListener.onCallback(10005, null);
            }

            @Override
            public void c() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> showed ");
                if (!isShow) {
                    mAdListener.onCallback(10001, null);
                    isShow = true;
                }
            }

            @Override
            public void d() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> skip ");
                mAdListener.onCallback(10006,"skip");
            }

            @Override
            public void e() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> showedTimeOver");
                mAdListener.onCallback(10006,"time_over");
            }

            @Override
            public void f() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> onDeeplinkOpened");
                mAdListener.onCallback(200001, "");
            }

            @Override
            public void g() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> onWebViewOpened");
                mAdListener.onCallback(200002, "");
            }

            // The timeout event is only logged; nothing is forwarded to the listener.
            @Override
            public void a() {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> timeout ");
            }

            @Override
            public void b(String placementId) {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> onRealPlacementID: " + placementId);
                // Forwards the placement id reported by the loader as the payload of code 300000.
                mAdListener.onCallback(300000, placementId);
            }

            @Override
            public void a(SplashAD splashad) {
                LogUtils.i("AdWrap", "TAdSplash -> SplashAD --> loaded ");
                // Stored before the 10000 callback, so realGetView works from inside that
                // callback.
                mSplashAD = splashad;
                mAdListener.onCallback(10000, null);
            }

            @Override
            public void a(int seconds) {
                // Seconds are forwarded as a decimal string under 10015; for example, 3 becomes
                // "3".
                mAdListener.onCallback(10015, ""+seconds);
            }
        });
    }

    // 设置深度链接提示对话框，tips不为null时显示
    @Override
    public void realSetDeeplinkShowTips(String tips) {
        // Requires a loaded ad; a null tips disables the dialog.
        mSplashAD.setDeeplinkAlertDialog(tips != null,tips);
    }

    @Override
    public View realGetView(Map<String, Object> params) throws Exception {

        // Expects "skipView", "skipViewLayoutParams" and "splashShowInterval" in params; a value
        // of another type makes its cast throw ClassCastException.
        View skipView = (View) params.get("skipView");
        FrameLayout.LayoutParams skipViewLayoutParams = (FrameLayout.LayoutParams) params.get("skipViewLayoutParams");
        Integer splashShowTime = (Integer) params.get("splashShowInterval");

        // The countdown time is set before getView runs, so the value is already in place when the
        // view is built.
        mSplashAD.setCountDownTime(splashShowTime);
        return mSplashAD.getView(skipView,skipViewLayoutParams);
    }
}
