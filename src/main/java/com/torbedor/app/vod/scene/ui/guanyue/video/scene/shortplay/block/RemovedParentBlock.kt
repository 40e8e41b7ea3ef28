package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The page of a play taken off the shelf: the dark frame with a notice in its middle. */
class RemovedParentBlock : OutLinePageParentBlock() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val root = super.onCreateView(inflater, parent) as ConstraintLayout
        root.addView(TextView(root.context).apply {
            text = "该短剧已下架"
            setTextColor(Color.rgb(200, 200, 200))
            textSize = 16f
        }, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        return root
    }
}
