/*
 * Extends MediaSeekBar to report drags to one OnSeekListener and to take position updates from
 * playback. The base class calls onDrag with a phase: 0 maps to onSeekStart, 1 to onSeeking, and
 * any other value to onSeekEnd with from as the old position.
 */
package com.torbedor.app.vod.scene.ui.widgets

import android.content.Context

/** The player pages' bar: position set in milliseconds, with the buffered part. */
class TorbeDorMediaSeekBar(context: Context) : MediaSeekBar(context) {

    interface OnSeekListener {
        fun onSeekStart(position: Long)

        fun onSeeking(position: Long)

        fun onSeekEnd(oldPosition: Long, newPosition: Long)
    }

    private var listener: OnSeekListener? = null

    fun setOnSeekListener(listener: OnSeekListener) {
        this.listener = listener
    }

    fun setCurrentPosition(position: Long) {
        // Skipped while dragging, so playback updates do not overwrite the dragged position. The
        // view redraws either way.
        if (!dragging) this.position = position
        invalidate()
    }

    override fun onDrag(phase: Int, from: Long, fraction: Float) {
        when (phase) {
            0 -> listener?.onSeekStart(position)
            1 -> listener?.onSeeking(position)
            else -> listener?.onSeekEnd(from, position)
        }
    }
}
