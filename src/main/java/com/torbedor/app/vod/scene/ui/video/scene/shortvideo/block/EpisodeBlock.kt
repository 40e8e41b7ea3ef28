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

/** The episode's place in the play ("第3集 · 共80集") at the top left. */
class EpisodeBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        TextView(parent!!.context).apply {
            setTextColor(Color.rgb(220, 220, 220))
            textSize = 14f
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP).apply {
                leftMargin = DensityUtil.dp2px(16).toInt()
                topMargin = DensityUtil.dp2px(20).toInt()
            }
        }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val item = getService(PlayInfo.EpisodeItem::class.java) ?: return@subscribe
            (getView() as? TextView)?.text = "第${item.seq}集 · 共${item.seqsCount}集"
        }
    }
}
