package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.melretra.sh.R
import com.torbedor.app.view.block.Block

/** The page of an episode range that has no episodes to play: a dark frame (constraint_root) for its blocks. */
open class OutLinePageParentBlock : Block() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View =
        ConstraintLayout(parent!!.context).apply {
            id = R.id.constraint_root
            setBackgroundColor(Color.rgb(24, 24, 32))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
}
