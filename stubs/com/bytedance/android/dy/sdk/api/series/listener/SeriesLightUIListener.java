// Stand-in for the short-video SDK's light-layout UI listener (com.bytedance.android.dy.sdk); no registry serves it.
package com.bytedance.android.dy.sdk.api.series.listener;

public interface SeriesLightUIListener {
    void onLoadingShow();

    void onLoadingDismiss();

    void onPauseShow();

    void onPauseDismiss();
}
