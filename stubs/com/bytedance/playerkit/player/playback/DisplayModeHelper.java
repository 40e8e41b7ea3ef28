// Stand-in for the player kit's display-mode helper (com.bytedance.playerkit); no registry serves it. It keeps the
// container, ratio and mode it is given.
package com.bytedance.playerkit.player.playback;

import android.widget.FrameLayout;

public class DisplayModeHelper {
    public FrameLayout containerView;
    public float aspectRatio;
    public int displayMode;

    public static float calDisplayAspectRatio(int width, int height, float fallback) {
        return width > 0 && height > 0 ? width / (float) height : fallback;
    }

    public void setContainerView(FrameLayout container) {
        containerView = container;
    }

    public void setDisplayAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
