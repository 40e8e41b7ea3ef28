package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.app.view.block.Block

/** Shows a retry notice when the player fails; tapping it restarts playback. */
class PlayErrorBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = TextView(parent!!.context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        text = "播放失败，点击重试"
        setTextColor(Color.WHITE)
        visibility = View.GONE
        setOnClickListener {
            getService(VideoView::class.java)?.run {
                stopPlayback()
                startPlayback()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("play_back_event", Event::class.java).subscribe {
            when (it.code()) {
                10003 -> getView()?.visibility = View.VISIBLE
                1001, 2004 -> getView()?.visibility = View.GONE
            }
        }
    }
}
