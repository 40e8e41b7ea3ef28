package com.telrono.advlib.ui.front;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class ADFragment extends Fragment {

    public interface ReadyCallback {
        void onReady();
    }

    /**
     * Abstract hooks through which the host passes named actions and an extras bundle.
     */
    public abstract void handleEvent(String action, Bundle extras);

    public abstract void addReadyCallback(ReadyCallback callback);
}
