// Part of the stand-in for the Tick ad network (no registry serves it): a placeholder native ad with fixed texts
// naming its slot. The container passed to registerViewForInteraction reports "shown" when attached, and its click
// views (the container itself when none) click the ad. A video ad's view plays a 15 s placeholder video once
// attached, reporting load, start, a progress tick a second, pause/resume and completion to its video listener.
package com.ap.x.t.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;

import java.util.List;

public class NativeAD extends PlaceholderAD {
    static final long VIDEO_MS = 15000;
    private final ADManager.NativeListener listener;
    private final boolean video;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private ADManager.NativeVideoListener videoListener;
    private View videoView;
    private long position = -1;
    private boolean playing;

    public NativeAD(Context context, ADConfig config, boolean video, ADManager.NativeListener listener) {
        super(context, config);
        this.video = video;
        this.listener = listener;
    }

    public String getTitle() { return "Placeholder ad"; }

    public String getDescription() { return "An ad for slot " + config.slotId; }

    public String getActionText() { return "Open"; }

    public String getIconUrl() { return "placeholder:icon/" + config.slotId; }

    public String getImageUrl() { return "placeholder:image/" + config.slotId; }

    public boolean isVideoAD() { return video; }

    public void registerViewForInteraction(ViewGroup group, List<View> clickViews) {
        if (group != container) {
            container = group;
            reportsShown(group);
            if (group.isAttachedToWindow()) shown();
        }
        if (clickViews == null) group.setOnClickListener(v -> click(false));
        else for (View view : clickViews) view.setOnClickListener(v -> click(false));
    }

    public void simulate(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) click(false);
    }

    public void setVideoADListener(ADManager.NativeVideoListener listener) {
        videoListener = listener;
    }

    public View getVideoView() {
        if (!video) return null;
        if (videoView == null) {
            videoView = placeholder("Video ad", Color.rgb(50, 50, 60));
            videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (position < 0 && !destroyed) {
                        position = 0;
                        if (videoListener != null) videoListener.a(NativeAD.this);
                        play();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return videoView;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + 1000, VIDEO_MS);
            if (videoListener != null) videoListener.a(NativeAD.this, position, VIDEO_MS);
            if (position < VIDEO_MS) {
                handler.postDelayed(this, 1000);
            } else {
                playing = false;
                if (videoListener != null) videoListener.e(NativeAD.this);
            }
        }
    };

    private void play() {
        playing = true;
        if (videoListener != null) {
            if (position == 0) videoListener.b(this);
            else videoListener.d(this);
        }
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (videoListener != null) videoListener.c(this);
    }

    public void resume() {
        if (!playing && position >= 0 && position < VIDEO_MS) play();
    }

    public void mute() {
    }

    public void unmute() {
    }

    public double getVideoLength() { return video ? VIDEO_MS / 1000.0 : 0; }

    public int[] getVideoSize() { return new int[]{config.width, config.height}; }

    @Override
    void shown() {
        listener.b();
    }

    @Override
    void clicked() {
        listener.a();
    }

    @Override
    void opened(boolean deeplink) {
        if (deeplink) listener.c();
        else listener.d();
    }
}
