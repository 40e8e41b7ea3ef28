package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.torbedor.app.view.block.Block
import model.PlayInfo
import util.DensityUtil

/** The play's name at the bottom left of the page. */
class NameBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        TextView(parent!!.context).apply {
            setTextColor(Color.WHITE)
            textSize = 17f
            paint.isFakeBoldText = true
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.BOTTOM).apply {
                leftMargin = DensityUtil.dp2px(16).toInt()
                bottomMargin = DensityUtil.dp2px(150).toInt()
            }
        }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            (getView() as? TextView)?.text = getService(PlayInfo.EpisodeItem::class.java)?.title
        }
    }
}
