// Part of the stand-in for the Tick ad network (no registry serves it): a placeholder banner of the config's size.
package com.ap.x.t.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.ap.x.t.ADConfig;
import com.ap.x.t.ADManager;

public class BannerAD extends PlaceholderAD {
    private final ADManager.BannerListener listener;
    private View view;

    public BannerAD(Context context, ADConfig config, ADManager.BannerListener listener) {
        super(context, config);
        this.listener = listener;
    }

    public View getView() {
        if (view == null) {
            view = reportsShown(placeholder("Banner ad", Color.rgb(30, 100, 190)));
            view.setLayoutParams(new ViewGroup.LayoutParams(config.width, config.height));
        }
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    void shown() {
        listener.b();
    }

    @Override
    void clicked() {
        listener.a();
    }
}
