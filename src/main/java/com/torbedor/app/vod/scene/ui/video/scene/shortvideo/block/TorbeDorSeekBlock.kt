/*
 * Draws a seek bar at the bottom of the video and keeps it in step with the player. Player events
 * from "play_back_event" pass through eventListener to onPlayerEvent, which pushes position,
 * duration and buffer values into the bar through updateProgress. Raw touches from
 * "drag_seek_event" are forwarded straight to the bar. A drag on the bar registers a seeking pause
 * type with LightLayoutController and clears the screen until the drag ends, then seeks the
 * player. The VideoView is looked up as a service on each use, so those steps do nothing when none
 * is registered.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.playerkit.player.event.InfoBufferingUpdate
import com.bytedance.playerkit.player.event.InfoProgressUpdate
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.utils.event.Dispatcher
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.LightLayoutController
import com.torbedor.app.vod.scene.ui.widgets.TorbeDorMediaSeekBar
import util.DensityUtil

class TorbeDorSeekBlock : Block() {
    // Internal widget
    var seekBar: TorbeDorMediaSeekBar? = null
    /**
     * Set to true on code 3010 and to false on 3011. This block writes it but never reads it.
     */
    var dragging = false
    /**
     * Counts onSeeking calls during one drag and is reset to 0 in onSeekEnd.
     */
    private var seekCount = 0

    private val eventListener = Dispatcher.EventListener { event ->
        onPlayerEvent(event)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        registerService(this)

        this.observeEvent("play_back_event", Event::class.java)
            .subscribe {
                eventListener.onEvent(it)
            }

        this.observeEvent("drag_seek_event", MotionEvent::class.java)
            .subscribe {
                dispatchTouchEvent(it)
            }
    }

    private fun dispatchTouchEvent(motionEvent: MotionEvent) {
        // Lets touches posted as drag_seek_event drive the bar as if they landed on it. They are
        // dropped before onCreateView has set seekBar.
        seekBar?.dispatchTouchEvent(motionEvent)
    }

    private fun onPlayerEvent(event: Event) {
        // Codes 2004 and 2005 also set the bar's paused state before syncing, and unlisted codes
        // are ignored.
        when (event.code()) {
            2008 -> {
                syncWithPlayer()
            }

            2004 -> {
                seekBar?.setPaused(false)
                syncWithPlayer()
            }

            2005 -> {
                seekBar?.setPaused(true)
                syncWithPlayer()
            }

            3012 -> {
                // A progress update carries position and duration but no buffer, so -1 tells
                // updateProgress to keep the buffer value the bar already has.
                val progressUpdate = event.cast(InfoProgressUpdate::class.java)
                updateProgress(progressUpdate.currentPosition, progressUpdate.duration, -1)
            }

            3009 -> {
                val bufferingUpdate = event.cast(InfoBufferingUpdate::class.java)
                // Here the -1 values keep the bar's position and duration, and only the buffer
                // changes.
                updateProgress(-1, -1, bufferingUpdate.percent)
            }

            3010,
            3011 -> {
                dragging = event.code() == 3010
                val view = getService(VideoView::class.java)
                var isPausing = false
                view?.player()?.let {
                    isPausing = it.isPaused
                }
                // The player is started again only when the drag ends (3011) while it is paused. A
                // player that is paused at 3010 stays paused.
                if (isPausing && event.code() == 3011) {
                    getService(VideoView::class.java)?.player()?.start()
                }
                syncWithPlayer()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val context = parent!!.context
        // The bar is kept in the field so that event handling and touch forwarding can reach it.
        val seekBar = TorbeDorMediaSeekBar(context).apply {
            this.id = R.id.item_seek_bar
            this@TorbeDorSeekBlock.seekBar = this
        }
        seekBar.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Pinned to the bottom of a RelativeLayout parent, with 6 dp side margins and 20 dp
            // below it.
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            leftMargin = DensityUtil.dp2px(6).toInt()
            rightMargin = DensityUtil.dp2px(6).toInt()
            bottomMargin = DensityUtil.dp2px(20).toInt()
        }
        seekBar.setSeekEnabled(true)
        seekBar.setPaused(false)
        seekBar.setTouchEnabled(true)
        seekBar.setOnSeekListener(object : TorbeDorMediaSeekBar.OnSeekListener {
            override fun onSeekStart(position: Long) {
                // 告知 LightLayoutController 有新的暂停需求
                LightLayoutController.PauseTypeRegistry.addPauseType(
                    "PAUSE_TYPE_SEEKING",
                    this@TorbeDorSeekBlock
                )
                // The screen stays cleared for the whole drag and is restored in onSeekEnd.
                postEvent("clear_screen", true)
            }

            override fun onSeeking(position: Long) {
                seekCount += 1
            }

            // The pause type is removed and the screen restored before the seek, and seekCount is
            // reset for the next drag.
            override fun onSeekEnd(oldPosition: Long, newPosition: Long) {
                LightLayoutController.PauseTypeRegistry.removePauseType(
                    "PAUSE_TYPE_SEEKING",
                    this@TorbeDorSeekBlock
                )
                postEvent("on_click", "seek_click")
                seekCount = 0
                postEvent("clear_screen", false)
                seekPlayerTo(newPosition)
            }
        })
        return seekBar
    }

    fun setBottomPadding(value: Int) {
        // Sets all other padding to 0, so this replaces any left, top or right padding.
        getView()?.setPadding(0, 0, 0, value)
    }

    // ------------------------------------------
    // 内部逻辑
    // ------------------------------------------

    private fun seekPlayerTo(position: Long) {
        getService(VideoView::class.java)?.let { view ->
            view.player()?.let { player ->
                if (player.isInPlaybackState) {
                    // A completed or paused player is started before the seek, so ending a drag
                    // always resumes playback. A player outside playback state ignores the seek.
                    if (player.isCompleted || player.isPaused) {
                        player.start()
                        player.seekTo(position)
                    } else {
                        player.seekTo(position)
                    }
                }
            }
        }
    }

    private fun updateProgress(position: Long, duration: Long, buffer: Int) {
        // A negative argument means no new value, so each of the three is updated on its own. For
        // example, updateProgress(-1, -1, 40) only sets the buffer to 40 percent.
        if (duration >= 0) {
            seekBar?.setDuration(duration)
        }
        if (position >= 0) {
            seekBar?.setCurrentPosition(position)
        }
        if (buffer >= 0) {
            seekBar?.setBufferedPercent(buffer)
        }
    }

    private fun syncWithPlayer() {
        // Reads the player's state directly, for events that carry no progress data of their own.
        val player = getService(VideoView::class.java)?.player()
        player?.let {
            val position = it.currentPosition
            val bufferedPercent = it.bufferedPercentage
            val duration = it.duration
            updateProgress(position, duration, bufferedPercent)
        }
    }

}
