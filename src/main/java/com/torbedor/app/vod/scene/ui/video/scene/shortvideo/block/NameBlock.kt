package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.R
import model.PlayInfo
import util.DensityUtil

/** The play's name, tags ("共45集" while serialised, else "40集全"; its genre) and intro at the bottom left. */
class NameBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        LayoutInflater.from(parent!!.context).inflate(R.layout.vevod_name_block, parent, false).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply { setMargins(DensityUtil.dp2px(16).toInt(), 0, DensityUtil.dp2px(96).toInt(), DensityUtil.dp2px(150).toInt()) }
        }

    private fun show(id: Int, value: String?) = getView()!!.findViewById<TextView>(id)!!.run {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        show(R.id.tv_change_status, null)
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val item = getService(PlayInfo.EpisodeItem::class.java) ?: return@subscribe
            show(R.id.tv_name, item.name)
            show(R.id.tv_tag1, if (item.serialState == 1) "共${item.totalEpisodes}集" else "${item.totalEpisodes}集全")
            show(R.id.tv_tag2, item.tag)
            show(R.id.tv_intro, item.intro)
        }
    }
}
