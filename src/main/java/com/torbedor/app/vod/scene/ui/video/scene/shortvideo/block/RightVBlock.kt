package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torbedor.app.view.block.Block
import util.DensityUtil

/** The vertical column of buttons at the page's right edge. */
class RightVBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        LinearLayout(parent!!.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM).apply {
                rightMargin = DensityUtil.dp2px(12).toInt()
                bottomMargin = DensityUtil.dp2px(200).toInt()
            }
        }
}
