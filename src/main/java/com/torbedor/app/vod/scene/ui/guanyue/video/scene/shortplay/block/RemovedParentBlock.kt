/*
 * Builds the inherited dark ConstraintLayout, then adds a light-grey text notice centred in it.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

/** The page of a play taken off the shelf: the dark frame with a notice in its middle. */
class RemovedParentBlock : OutLinePageParentBlock() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // The cast holds because the parent override always returns a ConstraintLayout carrying
        // the root id and background.
        val root = super.onCreateView(inflater, parent) as ConstraintLayout
        val notice = TextView(root.context).apply {
            text = "该短剧已下架"
            setTextColor(Color.LTGRAY)
        }
        // Constraining all four sides to the parent centres the wrap-content notice both
        // horizontally and vertically.
        root.addView(notice, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })
        return root
    }
}
