package com.torbedor.app.vod.scene.ui.widgets

import android.content.Context

/** The light-layout pages' bar: progress set as a percent; grows thicker while dragged when expandable. */
class DouYinMediaSeekBar(context: Context) : MediaSeekBar(context) {

    interface SeekListener {
        fun onSeekStart(position: Long)

        fun onSeekTick(position: Long)

        fun onSeekEnd(startPosition: Long, endPosition: Long, touchedProgress: Float)
    }

    private var listener: SeekListener? = null
    private var expandable = false

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    fun setOnSeekListener(listener: SeekListener) {
        this.listener = listener
    }

    fun setProgress(percent: Int) {
        if (!dragging) position = duration * percent / 100
        invalidate()
    }

    override fun trackHeight(): Float = if (expandable) super.trackHeight() else 2 * resources.displayMetrics.density

    override fun onDragStart(position: Long) {
        listener?.onSeekStart(position)
    }

    override fun onDragMove(position: Long) {
        listener?.onSeekTick(position)
    }

    override fun onDragEnd(from: Long, to: Long, fraction: Float) {
        listener?.onSeekEnd(from, to, fraction)
    }
}
