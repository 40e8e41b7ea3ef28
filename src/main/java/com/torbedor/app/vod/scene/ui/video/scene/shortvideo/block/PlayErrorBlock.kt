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
    private var errorView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return TextView(parent!!.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            text = "播放失败，点击重试"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(160, 0, 0, 0))
            setPadding(24, 12, 24, 12)
            visibility = View.GONE
            setOnClickListener {
                getService(VideoView::class.java)?.let { videoView ->
                    videoView.stopPlayback()
                    videoView.startPlayback()
                }
            }
            errorView = this
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("play_back_event", Event::class.java).subscribe {
            when (it.code()) {
                10003 -> errorView?.visibility = View.VISIBLE
                1001, 2004 -> errorView?.visibility = View.GONE
            }
        }
    }
}
