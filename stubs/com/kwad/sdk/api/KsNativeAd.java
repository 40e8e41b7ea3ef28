// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;

/**
 * One served ad. Ad i of a slot: material 1 (video), 2 (one image) or 3 (three images) in turn, a download ad
 * (interaction 1) when i is even, else a web page (2). Keeps the reports sent back to it.
 */
public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    private final String base, name;
    private final int ecpm, materialType, index;

    public int failedStatus;
    public AdExposureFailedReason failedReason;
    public long bidEcpm = -1, highestLossEcpm = -1;
    public int videoStarts, videoEnds;
    public List<View> clickViews;
    private AdInteractionListener listener;

    KsNativeAd(long posId, int index, int ecpm) {
        this.index = index;
        this.ecpm = ecpm;
        this.materialType = index % 3 + 1;
        this.base = "ks://" + posId + "/" + index + "/";
        this.name = "App " + posId + "-" + index;
    }

    public int getECPM() { return ecpm; }
    public int getMaterialType() { return materialType; }
    public int getInteractionType() { return index % 2 == 0 ? 1 : 2; }
    public String getAppName() { return name; }
    public String getAppIconUrl() { return base + "icon.png"; }
    public String getAdSource() { return "Kuaishou"; }
    public float getAppScore() { return 4.5f; }
    public String getAdDescription() { return "Made-up ad " + index; }
    public int getVideoDuration() { return materialType == 1 ? 15 + index : 0; }
    public String getVideoUrl() { return materialType == 1 ? base + "video.mp4" : null; }
    public String getCorporationName() { return name + " Ltd"; }
    public long getAppPackageSize() { return 1048576L * (index + 1); }
    public String getAppVersion() { return "1." + index; }
    public String getIntroductionInfoUrl() { return base + "intro"; }
    public String getPermissionInfoUrl() { return base + "permissions"; }
    public String getAppPrivacyUrl() { return base + "privacy"; }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        for (int i = 0; i < (materialType == 3 ? 3 : 1); i++) images.add(new KsImage(base + "image" + i + ".jpg"));
        return images;
    }

    /** A renderer stand-in: a dark box naming what would play. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        TextView view = new TextView(context);
        view.setText((materialType == 1 ? "video " + getVideoDuration() + "s" : "image") + (config.soundEnable ? ", sound on" : ", muted"));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(16, 48, 16, 48);
        return view;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> views, AdInteractionListener l) {
        registerViewForInteraction(container, views, l);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> views, AdInteractionListener l) {
        clickViews = views;
        listener = l;
        for (View v : views) v.setOnClickListener(clicked -> l.onAdClicked(clicked, this));
    }

    /** What the network does once a registered ad is on screen. */
    public void showOnScreen() {
        if (listener != null) listener.onAdShow(this);
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        failedStatus = status;
        failedReason = reason;
    }

    public void setBidEcpm(long ecpm, long highestLossEcpm) {
        bidEcpm = ecpm;
        this.highestLossEcpm = highestLossEcpm;
    }

    public void reportAdVideoPlayStart() { videoStarts++; }
    public void reportAdVideoPlayEnd() { videoEnds++; }
}
