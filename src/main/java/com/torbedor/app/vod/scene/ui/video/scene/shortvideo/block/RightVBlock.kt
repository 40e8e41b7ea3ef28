package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torbedor.app.view.block.Block
import util.DensityUtil

/** The column of buttons at the page's right edge. */
class RightVBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = LinearLayout(parent!!.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM).apply { setMargins(0, 0, DensityUtil.dp2px(12).toInt(), DensityUtil.dp2px(200).toInt()) }
    }
}
