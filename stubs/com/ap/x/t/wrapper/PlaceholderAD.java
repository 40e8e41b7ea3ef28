// Part of the stand-in for the Tick ad network (no registry serves it): what its placeholder ads share. The creative
// is a plain coloured view naming the slot; it reports "shown" each time it is attached to a window, and a click on
// it reports "clicked" and opens the ad's landing page (a web page; in the app by deeplink through click(true)).
package com.ap.x.t.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ap.x.t.ADConfig;

public abstract class PlaceholderAD {
    protected final Context context;
    protected final ADConfig config;
    protected boolean destroyed;
    private boolean deeplinkDialog;
    private String deeplinkTip;

    PlaceholderAD(Context context, ADConfig config) {
        this.context = context;
        this.config = config;
    }

    View placeholder(String label, int color) {
        TextView view = new TextView(context);
        view.setText(label + " · " + config.slotId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> click(false));
        return view;
    }

    View reportsShown(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!destroyed) shown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void click(boolean deeplink) {
        if (destroyed) return;
        clicked();
        if (deeplink && deeplinkDialog) Log.i("ADManager", "deeplink tip: " + deeplinkTip);
        opened(deeplink);
    }

    public void setDeeplinkAlertDialog(boolean show, String tip) {
        deeplinkDialog = show;
        deeplinkTip = tip;
    }

    public void destroy() {
        destroyed = true;
    }

    abstract void shown();

    abstract void clicked();

    void opened(boolean deeplink) {
    }
}
