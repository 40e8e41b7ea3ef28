package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PlayerItemViewModel
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment
import model.PlayInfo
import util.DensityUtil

/**
 * A button of the right column that switches on and off for the bound episode and sends each switch through the
 * fragment's PlayerItemViewModel (the fragment is found through the parent BlockManager). A new episode, or a new
 * play when [perPlay], starts off.
 */
abstract class ToggleButtonBlock(private val offText: String, private val onText: String, private val perPlay: Boolean) : Block() {
    var isOn = false
        private set
    private var boundKey: Any? = null

    protected abstract fun send(viewModel: PlayerItemViewModel, on: Boolean, item: PlayInfo.EpisodeItem)

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val size = DensityUtil.dp2px(52).toInt()
        return TextView(parent!!.context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            layoutParams = LinearLayout.LayoutParams(size, size).apply { topMargin = DensityUtil.dp2px(12).toInt() }
            setOnClickListener { toggle() }
        }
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
        (getView() as? TextView)?.let {
            it.text = if (isOn) onText else offText
            it.setTextColor(if (isOn) Color.rgb(255, 77, 79) else Color.WHITE)
            it.setBackgroundColor(Color.argb(90, 0, 0, 0))
        }
    }
}
