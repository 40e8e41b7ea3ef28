/*
 * Wraps a banner from ADManager in the AdBanner lifecycle. realCreate turns the JSON slot
 * description into an ADConfig. realLoadAd requests a banner and forwards each loader event to the
 * AdListener as a code. realGetView and realDestroy act on the BannerAD that the load callback
 * stores. Calls must run create, then load, and only after the 10000 callback use the view,
 * because mBannerAD stays null until that callback.
 */
package com.ap.android.trunk.sdk.ad.tick;

import android.content.Context;
import android.view.View;

import com.ap.android.trunk.sdk.core.base.ad.AdBanner;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;
import com.ap.x.t.wrapper.BannerAD;

import org.json.JSONObject;

/**
 * 横幅广告拓展类，继承自AdBanner
 */
public class TickAdBanner extends AdBanner {

    private Context context;
    private AdListener mAdListener;

    private ADConfig mADConfig;
    private BannerAD mBannerAD;

    private boolean isExpress;

    @Override
    public void initPlugin() {
        LogUtils.i("AdWrap", "TAdBanner -> initPlugin. ");
    }

    @Override
    public void realCreate(Context context, String info, AdListener l) throws Exception {
        LogUtils.i("AdWrap", "TAdBanner -> realCreate(info) : " + info);
        this.context = context;
        this.mAdListener = l;
        // A missing key or a value of the wrong type makes JSONObject throw JSONException, which
        // leaves through the throws clause before mADConfig is set.
        JSONObject mJsonObject = new JSONObject(info);
        String AdGroupID = mJsonObject.getString("ad_group_id");
        String SlotID = mJsonObject.getString("slot_id");
        int defaultWidth = mJsonObject.getInt("width");
        int defaultHeight = mJsonObject.getInt("height");
        boolean downloadOnCellular = mJsonObject.getBoolean("is_mobile_network_directly_download");
        isExpress = mJsonObject.getBoolean("express");
        mADConfig = TickSDK.getADConfig(AdGroupID, SlotID, defaultWidth, defaultHeight, downloadOnCellular);
    }

    @Override
    public void realDestroy() throws Exception {
        super.realDestroy();
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        // Cleared even when already null, so a second realDestroy skips destroy() through the null
        // check above.
        mBannerAD = null;
    }

    @Override
    public View realGetView() throws Exception {
        // Returns the view of the banner stored by the load callback, so this needs a completed
        // load; before it mBannerAD is null.
        return mBannerAD.getView();
    }

    @Override
    public void realLoadAd() throws Exception {
        // Uses the context and mADConfig from realCreate, so realCreate must run first; the
        // outcome arrives only through the listener below, never as a return value.
        ADManager.loadBannerAD(context, mADConfig, new ADManager.BannerListener() {

            @Override
            public void a(String error) {
                LogUtils.i("AdWrap", "TAdBanner -> BannerAD --> error : " + error);
                mAdListener.onCallback(10002, error);
            }

            @Override
            public void b() {
                LogUtils.i("AdWrap", "TAdBanner -> BannerAD --> showed ");
                mAdListener.onCallback(10001, null);
            }

            @Override
            public void a(BannerAD banner) {
                LogUtils.i("AdWrap", "TAdBanner -> BannerAD --> loaded ");
                // Stored before notifying, so the listener can call realGetView from inside its
                // 10000 callback.
                mBannerAD = banner;
                mAdListener.onCallback(10000, null);
            }

            @Override
            public void a() {
                LogUtils.i("AdWrap", "TAdBanner -> BannerAD --> clicked ");
                mAdListener.onCallback(10005, null);
            }
        });
    }

    // 设置深度链接提示对话框，tips不为null时显示
    @Override
    public void realSetDeeplinkShowTips(String tips) {
        // Needs a loaded banner; a null tips turns the dialog off.
        super.realSetDeeplinkShowTips(tips);
        mBannerAD.setDeeplinkAlertDialog(tips != null,tips);
    }
}
