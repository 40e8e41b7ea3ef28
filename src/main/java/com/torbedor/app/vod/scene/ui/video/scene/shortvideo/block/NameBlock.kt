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

/** The play's name, its tags ("共45集" while serialised, "40集全" when complete; its genre) and intro, bottom left. */
class NameBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.vevod_name_block, parent, false)
        view.findViewById<View>(R.id.tv_change_status)!!.visibility = View.GONE
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.BOTTOM).apply {
            leftMargin = DensityUtil.dp2px(16).toInt()
            rightMargin = DensityUtil.dp2px(96).toInt()
            bottomMargin = DensityUtil.dp2px(150).toInt()
        }
        return view
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val item = getService(PlayInfo.EpisodeItem::class.java) ?: return@subscribe
            val view = getView() ?: return@subscribe
            view.findViewById<TextView>(R.id.tv_name)!!.text = item.name
            view.findViewById<TextView>(R.id.tv_tag1)!!.text =
                if (item.serialState == 1) "共${item.totalEpisodes}集" else "${item.totalEpisodes}集全"
            view.findViewById<TextView>(R.id.tv_tag2)!!.let {
                it.text = item.tag
                it.visibility = if (item.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.tv_intro)!!.let {
                it.text = item.intro
                it.visibility = if (item.intro.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
