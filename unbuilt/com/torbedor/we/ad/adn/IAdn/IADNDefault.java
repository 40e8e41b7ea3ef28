/*
 * Gives empty bodies to the IADN callbacks for load results, reward video, video cache and splash
 * events, so a caller can extend this class and override only the events it handles.
 */
package com.torbedor.we.ad.adn.IAdn;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

public class IADNDefault implements IADN {
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadSuccess(double price) {
    }

    @Override
    public void onLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }

    @Override
    public void onLoadFail(int code, String msg) {

    }

    @Override
    public void onRewardVideoAdShow() {

    }

    @Override
    public void onRewardVideoError() {

    }

    @Override
    public void onRewardVideoAdClick() {

    }

    @Override
    public void onRewardVideoSkippedVideo() {

    }

    @Override
    public void onRewardVideoAdClosed() {

    }

    @Override
    public void onRewardVideoComplete() {

    }

    @Override
    public void onRewardVerify() {

    }

    @Override
    public void onAdVideoCache() {

    }

    @Override
    public void onSplashAdShow() {

    }

    @Override
    public void onSplashAdClicked() {

    }

    @Override
    public void onSplashAdDismiss() {

    }

    @Override
    public void onSplashAdSkip() {

    }
}
