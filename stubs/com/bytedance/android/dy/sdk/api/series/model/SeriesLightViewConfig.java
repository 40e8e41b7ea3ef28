// Stand-in for the short-video SDK's light-view config (com.bytedance.android.dy.sdk); no registry serves it.
package com.bytedance.android.dy.sdk.api.series.model;

import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener;

public class SeriesLightViewConfig {
    public final boolean showLoadingUI;
    public final boolean showPauseUI;
    public final SeriesLightUIListener uiListener;

    private SeriesLightViewConfig(Builder b) {
        showLoadingUI = b.showLoadingUI;
        showPauseUI = b.showPauseUI;
        uiListener = b.uiListener;
    }

    public static class Builder {
        private boolean showLoadingUI;
        private boolean showPauseUI;
        private SeriesLightUIListener uiListener;

        public Builder showLoadingUI(boolean show) {
            showLoadingUI = show;
            return this;
        }

        public Builder showPauseUI(boolean show) {
            showPauseUI = show;
            return this;
        }

        public Builder UIListener(SeriesLightUIListener listener) {
            uiListener = listener;
            return this;
        }

        public SeriesLightViewConfig build() {
            return new SeriesLightViewConfig(this);
        }
    }
}
