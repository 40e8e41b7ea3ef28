package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.app.view.block.Block
import model.PlayInfo
import util.DensityUtil

/** The episode's place in the play ("第3集 · 共80集") at the top left. */
class EpisodeBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = TextView(parent!!.context).apply {
        setTextColor(0xFFDDDDDD.toInt())
        setPadding(DensityUtil.dp2px(16).toInt(), DensityUtil.dp2px(20).toInt(), 0, 0)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val item = getService(PlayInfo.EpisodeItem::class.java) ?: return@subscribe
            (getView() as TextView).text = "第${item.seq}集 · 共${item.seqsCount}集"
        }
    }
}
