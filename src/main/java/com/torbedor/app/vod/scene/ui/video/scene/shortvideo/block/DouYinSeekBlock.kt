/*
 * Places a seek bar along the bottom edge and keeps it in step with playback through events.
 * "player_progress" sets the bar's percent and a duration taken from the current EpisodeItem,
 * while "play_back_event" strings switch its paused look. "drag_seek_event" forwards raw
 * MotionEvents so a drag on another view moves this bar. While the user drags, the block adds the
 * "PAUSE_TYPE_SEEKING" pause type to LightLayoutController's registry and asks for a cleared
 * screen. When the drag ends it removes that type, restores the screen and posts the end position
 * as a whole percent.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.LightLayoutController
import com.torbedor.app.vod.scene.ui.widgets.DouYinMediaSeekBar
import util.DensityUtil
import model.PlayInfo as AlbumPage
import kotlin.math.roundToInt

class DouYinSeekBlock : Block() {
    var seekEnabled = false

    /**
     * Counts onSeekTick calls during one drag; reset to zero when the drag ends so each drag
     * starts fresh.
     */
    private var dragTickCount = 0
    var seekBar: DouYinMediaSeekBar? = null

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?): View {
        val context = group!!.context
        val bar = DouYinMediaSeekBar(context)
        bar.id = R.id.item_seek_bar
        seekBar = bar
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            leftMargin = DensityUtil.dp2px(6).toInt()
            rightMargin = DensityUtil.dp2px(6).toInt()
            bottomMargin = DensityUtil.dp2px(20).toInt()
        }
        bar.layoutParams = params
        bar.setSeekEnabled(true)
        bar.setPaused(false)
        bar.setExpandable(true)
        // 拖动进度条
        bar.setOnSeekListener(object : DouYinMediaSeekBar.SeekListener {
            override fun onSeekStart(position: Long) {
                // Added under this block as owner; onSeekEnd removes the same type with the same
                // owner, so the two calls must stay paired.
                LightLayoutController.PauseTypeRegistry.addPauseType("PAUSE_TYPE_SEEKING", this@DouYinSeekBlock)
                postEvent("clear_screen", true)
            }

            override fun onSeekTick(position: Long) {
                dragTickCount++
            }

            override fun onSeekEnd(startPosition: Long, endPosition: Long, touchedProgress: Float) {
                LightLayoutController.PauseTypeRegistry.removePauseType("PAUSE_TYPE_SEEKING", this@DouYinSeekBlock)
                postEvent("on_click","seek_click")
                //拖动进度条，视频进度变化，100范围界定为seekEndProgress
                val seekEndProgress = (touchedProgress * 100).roundToInt()
                postEvent("drag_seek_end", seekEndProgress)
                dragTickCount = 0
                // Restores the screen cleared in onSeekStart, after the end events are posted.
                postEvent("clear_screen", false)
            }
        })
        return bar
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        super.onViewCreated()
        registerService(this)
        observeEvent("play_back_event", String::class.java).subscribe { onPlaybackEvent(it) }
        observeEvent("drag_seek_event", MotionEvent::class.java).subscribe { dispatchDragTouch(it) }
        observeEvent("player_progress", Int::class.java).subscribe { onPlayerProgress(it) }
    }

    private fun onPlaybackEvent(event: String?) {
        // A null event is ignored, and strings not listed here fall through without effect.
        when (event ?: return) {
            "player_start", "player_resume" -> seekBar?.setPaused(false)

            "player_pause" -> seekBar?.setPaused(true)

            "player_complete" -> {

            }
        }
    }

    private fun onPlayerProgress(it: Int) {
        applyProgress(it)
    }

    /**
     * 更新主进度条的总时长（duration）与当前进度（百分比）。
     */
    private fun updateSeekBar(progress: Int, duration: Long) {
        // A zero duration still passes this check and is sent to the bar.
        if (duration >= 0) {
            seekBar?.setDuration(duration)
        }
        // Only 1 to 99 moves the bar, so a progress of 0 or 100 leaves it where it was.
        if (duration >= 0 && progress in 1..99) {
            seekBar?.setProgress(progress)
        }
    }

    private fun applyProgress(it: Int) {
        val item = getService(AlbumPage.EpisodeItem::class.java)
        // Seconds become milliseconds, e.g. 45 s gives 45000; without an EpisodeItem the duration
        // is 0.
        updateSeekBar(it, duration = (item?.durationSeconds() ?: 0L) * 1000)
    }


    fun setBottomPadding(padding: Int) {
        // The block's view is the seek bar itself, so the padding goes inside the bar.
        this.getView()?.setPadding(0, 0, 0, padding)
    }

    private fun dispatchDragTouch(value: MotionEvent) {
        // The forwarded event is used as is, so its coordinates must already be relative to the
        // seek bar.
        seekBar?.dispatchTouchEvent(value)
    }
}
