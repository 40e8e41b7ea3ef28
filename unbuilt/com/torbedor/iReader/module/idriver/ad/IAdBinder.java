/*
 * Contract an ad module implements on top of IBinder: deciding whether to show ads, creating ad
 * views and loaders by type string, loading strategies, and reporting clicks, exposures and video
 * exposures, plus SDK start-up, logging and shutdown. It fixes no behaviour itself; each method's
 * effect depends on the implementation. Most methods carry a @VersionCode annotation with a
 * number.
 */
package com.torbedor.iReader.module.idriver.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.we.ad.adn.IAdn.IADNloader;

import java.util.HashMap;

import org.json.JSONObject;

public interface IAdBinder extends IBinder {
    /**
     * The three ad type names this interface defines.
     */
    String ADN_TYPE_SCREEN = "SCREEN";
    String ADN_TYPE_REWARD = "REWARD";
    String ADN_TYPE_NATIVE = "NATIVE";

    boolean isShowAd(Bundle bundle);

    void onEventMsg(int type, String msg);

    IAdView getAdView(Context context, Handler handler, String type);

    /**
     * Same as the overload above but without a Handler argument.
     */
    IAdView getAdView(Context context, String type);

    void loadAdStrategy(String type, String adv);

    HashMap<String, String> getOperateFloatMapParams();

    IADNloader getADNloader(String type);

    @VersionCode(17101756)
    String getAdStrategy(String adStrategy);

    @VersionCode(17116056)
    String getChapEndVideoTextHtml(boolean BOOL);

    @VersionCode(20020056)
    String getAdTactic(String certId);

    @VersionCode(17101756)
    void onClick(String code);

    /**
     * Exposure can be reported with or without the container view; the overload below takes only
     * the code.
     */
    @VersionCode(17101756)
    void onExpose(String code, View container);

    @VersionCode(17101756)
    void onExpose(String code);

    /**
     * Adds a time argument to the exposure report with a view.
     */
    @VersionCode(17101756)
    void onVideoExpose(String code, View container, int time);

    @VersionCode(17101756)
    void terminateSDK();

    @VersionCode(17101756)
    void initMiaoZhen(Context activity, String appId);

    @VersionCode(17101756)
    void miaozhenJsExpose(JSONObject json);

    @VersionCode(17101756)
    void onJSExpose(String url, View container);

    @VersionCode(17101756)
    void setLogState(boolean open);

    @VersionCode(17101756)
    void stop(String code);

    @VersionCode(17101756)
    void onJSVideoExpose(String url, View container);

}
