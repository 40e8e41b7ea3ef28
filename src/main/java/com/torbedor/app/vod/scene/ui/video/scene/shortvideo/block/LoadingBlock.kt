package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.ad.ui.video.LoadingView
import com.torbedor.app.view.block.Block
import util.DensityUtil

/** Shows the spinning LoadingView while the player prepares or buffers. */
class LoadingBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val size = DensityUtil.dp2px(48).toInt()
        return LoadingView(parent!!.context).apply {
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
            visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        val view = getView() as LoadingView
        observeEvent("play_back_event", Event::class.java).subscribe {
            when (it.code()) {
                // prepare, buffering start
                1001, 3001 -> { view.visibility = View.VISIBLE; view.restartAnimation() }
                // buffering end, first frame, started, paused, stopped, error
                3002, 3004, 2004, 2005, 1005, 10003 -> { view.visibility = View.GONE; view.clearAnimation() }
            }
        }
    }
}
