package com.torbedor.app.vod.scene.ui.widgets

import android.content.Context

/** The light-layout pages' bar: progress set as a percent; thicker while dragged when expandable. */
class DouYinMediaSeekBar(context: Context) : MediaSeekBar(context) {

    interface SeekListener {
        fun onSeekStart(position: Long)

        fun onSeekTick(position: Long)

        fun onSeekEnd(startPosition: Long, endPosition: Long, touchedProgress: Float)
    }

    private var listener: SeekListener? = null

    fun setExpandable(expandable: Boolean) {
        thick = expandable
    }

    fun setOnSeekListener(listener: SeekListener) {
        this.listener = listener
    }

    fun setProgress(percent: Int) {
        if (!dragging) position = duration * percent / 100
        invalidate()
    }

    override fun onDrag(phase: Int, from: Long, fraction: Float) {
        when (phase) {
            0 -> listener?.onSeekStart(position)
            1 -> listener?.onSeekTick(position)
            else -> listener?.onSeekEnd(from, position, fraction)
        }
    }
}
