// Stand-in for the short-video SDK's light-view config (com.bytedance.android.dy.sdk); no registry serves it.
package com.bytedance.android.dy.sdk.api.series.model;

import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener;

public class SeriesLightViewConfig {
    public boolean showLoadingUI;
    public boolean showPauseUI;
    public SeriesLightUIListener uiListener;

    public static class Builder {
        private final SeriesLightViewConfig config = new SeriesLightViewConfig();

        public Builder showLoadingUI(boolean show) {
            config.showLoadingUI = show;
            return this;
        }

        public Builder showPauseUI(boolean show) {
            config.showPauseUI = show;
            return this;
        }

        public Builder UIListener(SeriesLightUIListener listener) {
            config.uiListener = listener;
            return this;
        }

        public SeriesLightViewConfig build() {
            return config;
        }
    }
}
