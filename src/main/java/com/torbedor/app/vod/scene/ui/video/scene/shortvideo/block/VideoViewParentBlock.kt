package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torbedor.app.view.block.Block

/** The full-page frame that the video, its cover and the loading and error layers stack in. */
class VideoViewParentBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = FrameLayout(parent!!.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
