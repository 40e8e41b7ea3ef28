/*
 * Shows or hides a pause icon centred over the video and toggles playback on taps. Player events
 * arrive as "play_back_event" and pass through eventListener to onPlayerEvent, which shows the
 * icon for code 2005 and hides it for the other listed codes. Single taps arrive as
 * "single_tap_event" and reach togglePlayPause. The icon is built in onCreateView and starts
 * hidden, and every visibility change goes through pauseView, so nothing changes while it is null.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.utils.event.Dispatcher
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.app.vod.scene.R
import tracker.PlaybackTracker
import util.DensityUtil
import model.PlayInfo as AlbumPage

class TorbeDorPauseBlock : VideoViewListenerBlock() {
    private var pauseView: ImageView? = null
    /**
     * Wraps onPlayerEvent as a Dispatcher listener, so events taken from the event bus reach the
     * same handler.
     */
    private val eventListener = Dispatcher.EventListener { event ->
        onPlayerEvent(event)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        registerService(this)

        pauseView?.setOnClickListener {
            togglePlayPause()
        }

        observeEvent("play_back_event", Event::class.java)
            .subscribe {
                eventListener.onEvent(it)
            }

        observeEvent("single_tap_event", Boolean::class.java)
            .subscribe {
                // The block is found with getService instead of this; if none is found, the tap
                // does nothing.
                getService(TorbeDorPauseBlock::class.java)?.togglePlayPause()
            }
    }

    private fun onPlayerEvent(event: Event) {
        // Codes not listed here leave the icon as it is.
        when (event.code()) {
            1003,
            3004 -> {
                hidePauseIcon()
            }

            1005,
            1006 -> {
                hidePauseIcon()
            }

            2004 -> {
                hidePauseIcon()
            }

            2005 -> {
                showPauseIcon()
            }
        }
    }

    /**
     * Does nothing unless a VideoView with a player and a playable EpisodeItem service are all
     * found. Outside playback state it starts playback again through the VideoView. Otherwise a
     * playing player is paused and the icon is shown at once. A paused player is resumed after
     * PlaybackTracker is told, and the icon is left for later player events to hide.
     */
    fun togglePlayPause() {
        getService(VideoView::class.java)?.let { view ->
            view.player()?.let { player ->
                val ep = getService(AlbumPage.EpisodeItem::class.java) ?: return
                if (!ep.isPlayable()) return
                if (!player.isInPlaybackState()) {
                    // 未处于播放状态时重新起播
                    setPausedFlag(true)
                    startPlayback()
                } else {
                    if (player.isPlaying) {
                        setPausedFlag(false)
                        player.pause()
                        showPauseIcon()
                    } else {
                        setPausedFlag(true)
                        PlaybackTracker.onPlayResumed()
                        player.start()
                    }
                }
            }
        }
    }

    private fun showPauseIcon() {
        pauseView?.visibility = View.VISIBLE
    }

    private fun hidePauseIcon() {
        pauseView?.visibility = View.GONE
    }

    private fun startPlayback() {
        getService(VideoView::class.java)?.let { view ->
            view.startPlayback()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        // The parent must not be null, and the inflater argument is ignored in favour of one built
        // from the parent's context. The inflated root is cast to ImageView.
        val pauseLayer = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.vevod_pause_layer, parent, false) as ImageView?
        this.pauseView = pauseLayer
        pauseLayer?.let {
            // Replaces the layout's own params with a square of 60 dp, converted by
            // DensityUtil.dp2px and truncated to Int, centred in a RelativeLayout parent.
            val iconSize = DensityUtil.dp2px(60).toInt()
            val params = RelativeLayout.LayoutParams(iconSize, iconSize)
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            it.layoutParams = params
        }
        (pauseView)?.let {
            hidePauseIcon() // 默认隐藏
        }
        return pauseView
    }

    private fun setPausedFlag(pausedFlag: Boolean) {
    }
}
