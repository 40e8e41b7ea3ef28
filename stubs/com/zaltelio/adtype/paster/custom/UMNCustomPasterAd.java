// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.adtype.paster.custom;

import android.view.View;
import android.view.ViewGroup;

import com.zaltelio.adtype.paster.api.UMNPasterMaterial;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.internal.LogUtil;
import com.zaltelio.internal.PasterAdInfo;

import java.util.ArrayList;
import java.util.List;

/** A network's paster ad as the host holds it; the host's events are kept in {@link #events}. */
public abstract class UMNCustomPasterAd extends UMNPasterMaterial {
    protected final String TAG = getClass().getSimpleName();
    public PasterAdInfo configInfo;
    public final List<String> events = new ArrayList<>();

    public abstract View getAdMediaView(Object... objects);
    public abstract int getVideoCurrentPosition();
    public abstract int getVideoDuration();
    public abstract boolean isNativeExpress();
    public abstract void regist(ViewGroup container, UMNNativeExtraInfo extraInfo);

    public void reportVideoStart() { events.add("videoStart"); }
    public void reportVideoFinish() { events.add("videoFinish"); }
    protected void notifyAdClicked() { events.add("clicked"); }
    protected void notifyAdExposure() { events.add("exposure"); }
    protected void showLog(String tag, String msg) { LogUtil.debug(tag, msg); }
}
