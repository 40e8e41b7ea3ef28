// Stand-in for the ad plug-in's proxy (an ad service; no registry serves it).
package com.torbedor.iReader.module.proxy;

import android.os.Bundle;

import com.torbedor.iReader.module.idriver.Callback;

/**
 * Stand-in for the ad plug-in's proxy (an ad service; no registry serves it). Action 100 "plays" the reward video:
 * it replies at once, as for a video watched to the end. Other actions get no reply.
 */
public class AdProxy implements Proxy {

    @Override
    public Bundle transact(Bundle request, Callback callback) {
        if (request.getInt("reward_video_action") != 100) return null;
        Bundle reply = new Bundle();
        reply.putString("reward_video_position", request.getString("reward_video_position"));
        reply.putBoolean("reward_video_complete", true);
        if (callback != null) callback.onReply(reply);
        return reply;
    }
}
