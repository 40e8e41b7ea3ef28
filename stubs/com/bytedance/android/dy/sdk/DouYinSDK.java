// Stand-in for the short-video SDK's entry point (com.bytedance.android.dy.sdk); no registry serves it.
// Its light layout is a plain view whose bound/playing state follows the calls made on it.
package com.bytedance.android.dy.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;

public class DouYinSDK {
    private static final DouYinSDK INSTANCE = new DouYinSDK();
    private Context context;

    public static DouYinSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        return new LightLayout(context, config);
    }

    static class LightLayout implements ISeriesLightLayout {
        private final TextView view;
        private final SeriesLightViewConfig config;
        private long episodeId = -1;
        private boolean playing;

        LightLayout(Context context, SeriesLightViewConfig config) {
            this.config = config;
            view = new TextView(context);
            view.setBackgroundColor(Color.rgb(20, 20, 28));
            view.setTextColor(Color.rgb(150, 150, 170));
            view.setGravity(Gravity.CENTER);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void bind(long albumId, long episodeId, int order) {
            this.episodeId = episodeId;
            if (config.uiListener != null) config.uiListener.onLoadingShow();
            playing = true;
            view.setText("series " + albumId + " episode " + order);
            if (config.uiListener != null) config.uiListener.onLoadingDismiss();
        }

        @Override
        public void unBind() {
            episodeId = -1;
            playing = false;
            view.setText("");
        }

        @Override
        public void unSelected() {
            if (playing && config.uiListener != null) config.uiListener.onPauseDismiss();
            playing = false;
        }

        @Override
        public void pauseOrPlay() {
            if (episodeId < 0) return;
            playing = !playing;
            if (config.uiListener == null) return;
            if (playing) config.uiListener.onPauseDismiss();
            else config.uiListener.onPauseShow();
        }
    }
}
