// Stand-in for the ad SDK host's AdListener (no registry serves it): the host's callback for plug-in events.
package com.ap.android.trunk.sdk.core.base.listener;

public interface AdListener {
    void onCallback(int code, String msg);
}
