package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PlayerItemViewModel
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment
import model.PlayInfo
import util.DensityUtil

/**
 * A right-column button switched on and off for the bound episode (or play, when [perPlay]); each switch goes through
 * the fragment's PlayerItemViewModel, the fragment being found through the parent BlockManager.
 */
abstract class ToggleButtonBlock(private val offText: String, private val onText: String, private val perPlay: Boolean) : Block() {
    var isOn = false
        private set
    private var boundKey: Any? = null

    protected abstract fun send(viewModel: PlayerItemViewModel, on: Boolean, item: PlayInfo.EpisodeItem)

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View = TextView(parent!!.context).apply {
        gravity = Gravity.CENTER
        setPadding(DensityUtil.dp2px(12).toInt(), DensityUtil.dp2px(14).toInt(), DensityUtil.dp2px(12).toInt(), DensityUtil.dp2px(14).toInt())
        setBackgroundColor(0x5A000000)
        setOnClickListener { toggle() }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        render()
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            val item = getService(PlayInfo.EpisodeItem::class.java) ?: return@subscribe
            val key: Any = if (perPlay) item.playId else item
            if (key != boundKey) {
                boundKey = key
                isOn = false
                render()
            }
        }
    }

    fun toggle() {
        val item = getService(PlayInfo.EpisodeItem::class.java) ?: return
        isOn = !isOn
        render()
        getService(BlockManager::class.java)?.getService(ShortPlayDetailFragment::class.java)?.let {
            send(PlayerItemViewModel.obtainViewModel(it), isOn, item)
        }
    }

    private fun render() {
        (getView() as TextView).text = if (isOn) onText else offText
        (getView() as TextView).setTextColor(if (isOn) Color.RED else Color.WHITE)
    }
}
