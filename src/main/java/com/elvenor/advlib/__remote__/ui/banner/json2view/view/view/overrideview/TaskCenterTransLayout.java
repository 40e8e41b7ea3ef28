/*
 * A frame layout that, once per instance, hides a default child view and shows a completion view
 * when a task whose key equals its own is reported complete. The key is checked against the stored
 * "sp_last_complete_task" value on attach and in setAdViewKey. While attached and not yet swapped,
 * the layout also observes InciteObservable and swaps on a message with code 119 whose String
 * payload equals the key. The two child views must be set before either trigger fires; otherwise
 * the swap is silently skipped.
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
import com.elvenor.advlib.__remote__.ui.incite.InciteMessage;
import com.elvenor.advlib.__remote__.ui.incite.InciteObservable;

import java.util.Observable;
import java.util.Observer;

public class TaskCenterTransLayout extends FrameLayout implements Observer {

    /**
     * Latches to true on the first swap and is never reset; after that, attach no longer registers
     * the observer or re-checks the key.
     */
    private boolean isTransView = false;

    private View defView, completeView;

    /**
     * Starts empty so every key comparison is skipped until setAdViewKey supplies a non-empty key.
     */
    private String adViewKey = "";

    public TaskCenterTransLayout(@NonNull Context context) {
        super(context);
    }

    public TaskCenterTransLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isTransView)
            return;
        // Registers on each attach until the swap has happened; onDetachedFromWindow undoes it.
        InciteObservable.getInstance().register(this);
        try {
            String key = PreferenceStore.getString("sp_last_complete_task", "");
            // An empty key never matches, even when the stored value is also empty.
            if (!TextUtils.isEmpty(adViewKey) && adViewKey.equals(key)) {
                transCommonView();
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InciteObservable.getInstance().unregister(this);
    }

    @Override
    public void update(Observable observable, Object arg) {
        try {
            // A null or non-InciteMessage argument throws here and is swallowed by the catch
            // below.
            InciteMessage messageEvent = (InciteMessage) arg;
            if (!(messageEvent.obj instanceof String)) {
                return;
            }
            if (messageEvent.what == 119) {
                String completeTaskKey = (String) messageEvent.obj;
                if (!TextUtils.isEmpty(completeTaskKey) && getAdViewKey().equals(completeTaskKey)) {
                    // Unregisters before swapping, so the observer stays unregistered even if
                    // transCommonView then returns early, such as when a child view is still null;
                    // a later attach or setAdViewKey can still swap.
                    InciteObservable.getInstance().unregister(this);
                    transCommonView();
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    private void transCommonView() {
        // The swap needs both views, no earlier swap, and defView exactly VISIBLE; an INVISIBLE or
        // GONE default view blocks it and leaves isTransView false.
        if (defView == null || completeView == null || isTransView || defView.getVisibility() != View.VISIBLE) {
            return;
        }
        isTransView = true;
        defView.setVisibility(View.GONE);
        completeView.setVisibility(View.VISIBLE);
    }

    public String getAdViewKey() {
        return adViewKey;
    }

    public void setAdViewKey(String adViewKey) {
        this.adViewKey = adViewKey;
        // The new key is stored even after a swap, but no re-check runs.
        if (isTransView)
            return;

        try {
            String key = PreferenceStore.getString("sp_last_complete_task", "");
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
