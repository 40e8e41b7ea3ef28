// Part of the stand-in for the Tick ad network (no registry serves it): a placeholder interstitial shown over the
// activity's content with a close button ("X"), which dismisses it.
package com.ap.x.t.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;

public class InterstitialAD extends PlaceholderAD {
    private final ADManager.InterstitialListener listener;
    private boolean noX;
    private FrameLayout overlay;

    public InterstitialAD(Context context, ADConfig config, ADManager.InterstitialListener listener) {
        super(context, config);
        this.listener = listener;
    }

    public void disableX() {
        noX = true;
    }

    public void show(Activity activity) {
        if (destroyed || overlay != null) return;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(config.width, config.height, Gravity.CENTER);
        overlay.addView(reportsShown(placeholder("Interstitial ad", Color.rgb(120, 40, 160))), adParams);
        if (!noX) {
            TextView close = new TextView(activity);
            close.setText("X");
            close.setTextSize(20);
            close.setPadding(24, 8, 24, 8);
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> close());
            overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay, -1, -1);
    }

    public void close() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (!destroyed) listener.c();
    }

    @Override
    public void destroy() {
        super.destroy();
        close();
    }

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
        if (deeplink) listener.d();
        else listener.e();
    }
}
