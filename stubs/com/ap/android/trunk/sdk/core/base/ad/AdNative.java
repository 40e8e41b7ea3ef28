// Stand-in for the ad SDK host's AdNative (no registry serves it): the base a native-ad plug-in overrides.
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;

import java.util.List;
import java.util.Map;

public abstract class AdNative {
    public abstract void initPlugin();

    public void realBindAdToView(ViewGroup group, List<View> list) throws Exception {
    }

    public abstract void realCreate(Context context, String info, AdListener l) throws Exception;

    public abstract String realGetActionText() throws Exception;

    public abstract String realGetDesc() throws Exception;

    public abstract View realGetExposureView(Map<String, Object> params) throws Exception;

    public abstract String realGetIconUrl() throws Exception;

    public abstract String realGetImageUrl() throws Exception;

    public abstract String realGetTitle() throws Exception;

    public abstract void realLoadAd() throws Exception;

    public abstract boolean realCheckIsVideoADType() throws Exception;

    public abstract void realRegisterViewForInteraction(ViewGroup parent) throws Exception;

    public abstract void realSetDeeplinkShowTips(String tips);

    public abstract void realSetMute(boolean mute) throws Exception;

    public abstract void realSimulate(MotionEvent event) throws Exception;

    public abstract void realVideoPause() throws Exception;

    public abstract void realVideoResume() throws Exception;

    public abstract View realGetVideoView() throws Exception;

    public abstract double realGetVideoLength() throws Exception;

    public abstract int[] realGetVideoSize() throws Exception;
}
