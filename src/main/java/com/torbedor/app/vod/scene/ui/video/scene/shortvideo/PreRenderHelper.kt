package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import com.bytedance.playerkit.player.playback.VideoView

object PreRenderHelper {

    object PreRenderChecker {
        /** Prepares the view's bound source without playing it, so its first frame can replace the cover. */
        fun tryPreRender(videoView: VideoView): Boolean = videoView.controller()?.preRender() == true
    }
}
