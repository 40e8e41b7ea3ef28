package com.torbedor.app.vod.scene.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/**
 * A thin playback bar: track, buffered part, played part and a thumb. Dragging it (when seeking is enabled) moves the
 * position and reports start, move and end to the subclass.
 */
abstract class MediaSeekBar(context: Context) : View(context) {
    var duration = 0L
        private set
    var position = 0L
        protected set
    var bufferedPercent = 0
        private set
    var paused = false
        private set
    var dragging = false
        private set
    private var seekEnabled = false
    private var touchEnabled = true
    private var dragStart = 0L
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSeekEnabled(enabled: Boolean) {
        seekEnabled = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        invalidate()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        invalidate()
    }

    fun setBufferedPercent(percent: Int) {
        bufferedPercent = percent
        invalidate()
    }

    protected abstract fun onDragStart(position: Long)

    protected abstract fun onDragMove(position: Long)

    protected abstract fun onDragEnd(from: Long, to: Long, fraction: Float)

    protected open fun trackHeight(): Float = if (dragging) 6 * density else 2 * density

    private fun fractionAt(x: Float): Float =
        ((x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1)).coerceIn(0f, 1f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!seekEnabled || !touchEnabled || duration <= 0) return false
        val fraction = fractionAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                dragStart = position
                onDragStart(position)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                position = (duration * fraction).toLong()
                onDragMove(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                position = (duration * fraction).toLong()
                dragging = false
                onDragEnd(dragStart, position, fraction)
            }
        }
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (24 * density).toInt() + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val y = (height - paddingBottom) / 2f
        val half = trackHeight() / 2
        val played = if (duration > 0) left + (right - left) * position / duration else left
        paint.color = Color.argb(80, 255, 255, 255)
        canvas.drawRect(left, y - half, right, y + half, paint)
        paint.color = Color.argb(140, 255, 255, 255)
        canvas.drawRect(left, y - half, left + (right - left) * bufferedPercent / 100f, y + half, paint)
        paint.color = if (paused) Color.rgb(255, 200, 0) else Color.WHITE
        canvas.drawRect(left, y - half, played, y + half, paint)
        if (dragging || paused) canvas.drawCircle(played, y, 6 * density, paint)
    }
}
