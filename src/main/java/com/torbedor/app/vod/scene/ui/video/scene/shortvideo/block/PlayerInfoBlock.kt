package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torbedor.app.view.block.Block

/** The page's info overlay (name, episode, side buttons); hidden while the screen is cleared, e.g. during a seek. */
class PlayerInfoBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = FrameLayout(parent!!.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("clear_screen", Boolean::class.java).subscribe {
            getView()?.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
    }
}
