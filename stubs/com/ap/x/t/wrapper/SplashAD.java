// Part of the stand-in for the Tick ad network (no registry serves it): a placeholder splash with a skip button.
// Each time its view is attached it reports "shown" and (once) starts a countdown of setCountDownTime seconds
// (5 by default), ticking every second and reporting the end; the skip button stops it and reports the skip.
package com.ap.x.t.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;

public class SplashAD extends PlaceholderAD {
    private final ADManager.SplashListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds = 5;
    private int remaining = -1;
    private FrameLayout root;

    private final View.OnClickListener skip = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stopCountdown();
            if (!destroyed) listener.d();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                listener.a(remaining--);
                handler.postDelayed(this, 1000);
            } else {
                listener.e();
            }
        }
    };

    public SplashAD(Context context, ADConfig config, ADManager.SplashListener listener) {
        super(context, config);
        this.listener = listener;
    }

    public View.OnClickListener getSkipBtnCallbackListener() {
        return skip;
    }

    public void setCountDownTime(Integer time) {
        if (time != null) seconds = time;
    }

    public View getView(View skipView, FrameLayout.LayoutParams skipViewLayoutParams) {
        root = new FrameLayout(context);
        root.addView(reportsShown(placeholder("Splash ad", Color.rgb(230, 120, 20))), -1, -1);
        if (skipView == null) {
            TextView text = new TextView(context);
            text.setText("Skip");
            text.setTextSize(18);
            text.setPadding(24, 8, 24, 8);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.DKGRAY);
            skipView = text;
        }
        if (skipViewLayoutParams == null) {
            skipViewLayoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        }
        skipView.setOnClickListener(skip);
        root.addView(skipView, skipViewLayoutParams);
        return root;
    }

    private void stopCountdown() {
        handler.removeCallbacks(tick);
        remaining = 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        stopCountdown();
        if (root != null && root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    @Override
    void shown() {
        listener.c();
        if (remaining < 0) {
            remaining = seconds;
            tick.run();
        }
    }

    @Override
    void clicked() {
        listener.b();
    }

    @Override
    void opened(boolean deeplink) {
        if (deeplink) listener.f();
        else listener.g();
    }
}
