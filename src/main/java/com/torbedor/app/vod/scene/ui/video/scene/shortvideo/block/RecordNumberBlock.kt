package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.torbedor.app.view.block.Block
import model.PlayInfo
import util.DensityUtil

/** The play's record (filing) number at the top left of the page; hidden when it has none. */
class RecordNumberBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        TextView(parent!!.context).apply {
            setTextColor(Color.argb(160, 255, 255, 255))
            textSize = 11f
            gravity = Gravity.START
            visibility = View.GONE
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = DensityUtil.dp2px(16).toInt()
                topMargin = DensityUtil.dp2px(44).toInt()
            }
        }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val number = getService(PlayInfo.EpisodeItem::class.java)?.recordNumber
            (getView() as? TextView)?.let { view ->
                view.text = number
                view.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
