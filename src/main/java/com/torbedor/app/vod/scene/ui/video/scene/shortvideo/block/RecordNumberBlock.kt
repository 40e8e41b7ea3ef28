package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.app.view.block.Block
import model.PlayInfo
import util.DensityUtil

/** The play's record (filing) number at the top left of the page; hidden when it has none. */
class RecordNumberBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = TextView(parent!!.context).apply {
        setTextColor(0xA0FFFFFF.toInt())
        textSize = 11f
        setPadding(DensityUtil.dp2px(16).toInt(), DensityUtil.dp2px(44).toInt(), 0, 0)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val number = getService(PlayInfo.EpisodeItem::class.java)?.recordNumber
            (getView() as TextView).text = number
            getView()?.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
