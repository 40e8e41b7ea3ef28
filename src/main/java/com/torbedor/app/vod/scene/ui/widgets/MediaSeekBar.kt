package com.torbedor.app.vod.scene.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/** A thin playback bar (track, buffered, played, thumb) that can be dragged to a new position. */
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
    protected var thick = false
    private var seekEnabled = false
    private var touchEnabled = true
    private var dragStart = 0L
    private val dp = resources.displayMetrics.density
    private val paint = Paint()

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

    protected abstract fun onDrag(phase: Int, from: Long, fraction: Float)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!seekEnabled || !touchEnabled || duration <= 0) return false
        val fraction = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1)).coerceIn(0f, 1f)
        val phase = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> 0
            MotionEvent.ACTION_MOVE -> 1
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 2
            else -> return true
        }
        if (phase == 0) dragStart = position else if (!dragging) return true else position = (duration * fraction).toLong()
        dragging = phase != 2
        onDrag(phase, dragStart, fraction)
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (24 * dp).toInt() + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val span = width - paddingRight - left
        val y = (height - paddingBottom) / 2f
        val half = if (dragging && thick) 3 * dp else dp
        val played = if (duration > 0) left + span * position / duration else left
        paint.color = Color.argb(80, 255, 255, 255)
        canvas.drawRect(left, y - half, left + span, y + half, paint)
        paint.color = Color.argb(150, 255, 255, 255)
        canvas.drawRect(left, y - half, left + span * bufferedPercent / 100f, y + half, paint)
        paint.color = if (paused) Color.rgb(255, 200, 0) else Color.WHITE
        canvas.drawRect(left, y - half, played, y + half, paint)
        if (dragging || paused) canvas.drawCircle(played, y, 6 * dp, paint)
    }
}
