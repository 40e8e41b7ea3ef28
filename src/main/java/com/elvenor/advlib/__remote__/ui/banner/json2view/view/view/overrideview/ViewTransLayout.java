/*
 * A frame layout that swaps a default child view for a completion view, either when
 * transCommonView is called or when its key equals the stored "sp_last_bidding_click_task" value
 * on attach or in setAdViewKey. A swap writes the key back to that preference. Any instance later
 * given the same key therefore swaps on its own attach or key set. The swap is one-way per
 * instance.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenor.advlib.__remote__.framework.PreferenceStore;

public class ViewTransLayout extends FrameLayout {

    public static final String idDesc = "viewTransLayout";
    /**
     * Set on the first swap and never reset; it stops further checks and swaps.
     */
    private boolean isTransView = false;

    private View defView, completeView;

    private String adViewKey = "";

    public ViewTransLayout(@NonNull Context context) {
        super(context);
    }

    public ViewTransLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isTransView)
            return;

        try {
            String key = PreferenceStore.getString("sp_last_bidding_click_task", "");
            // An empty key never matches, even against an empty stored value.
            if (!TextUtils.isEmpty(adViewKey) && adViewKey.equals(key)) {
                transCommonView();
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Public trigger; the guard below makes repeated or early calls, with views unset or defView
     * not VISIBLE, return without effect.
     */
    public void transCommonView() {
        if (defView == null || completeView == null || isTransView || defView.getVisibility() != View.VISIBLE) {
            return;
        }
        isTransView = true;
        defView.setVisibility(View.GONE);
        completeView.setVisibility(VISIBLE);
        // Runs only after a real swap, so the stored key always belongs to a layout that has
        // switched.
        PreferenceStore.putString("sp_last_bidding_click_task",adViewKey);
    }


    public String getAdViewKey() {
        return adViewKey;
    }

    public void setAdViewKey(String adViewKey) {
        this.adViewKey = adViewKey;
        // The key is kept even after a swap, but the preference is not re-checked.
        if (isTransView)
            return;

        try {
            String key = PreferenceStore.getString("sp_last_bidding_click_task", "");
            if (!TextUtils.isEmpty(adViewKey) && adViewKey.equals(key)) {
                transCommonView();
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    public View getDefView() {
        return defView;
    }

    public void setDefView(View defView) {
        this.defView = defView;
    }

    public View getCompleteView() {
        return completeView;
    }

    public void setCompleteView(View completeView) {
        this.completeView = completeView;
    }
}
