package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import com.torbedor.app.view.block.Block

/** Holds whether the short-video scene is immersive (the page's texts hidden). */
class ImmerseBlock : Block() {
    companion object {
        private var immersive = false

        fun isImmersive(): Boolean = immersive

        fun setImmersive(immersive: Boolean) {
            this.immersive = immersive
        }
    }
}
