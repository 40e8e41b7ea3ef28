package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PlayerItemViewModel
import model.PlayInfo

/** Collects the whole play (and un-collects it). */
class CollectBlock : ToggleButtonBlock("收藏", "已收藏", true) {
    override fun send(viewModel: PlayerItemViewModel, on: Boolean, item: PlayInfo.EpisodeItem) {
        viewModel.toggleCollect(on, item.playId)
    }
}
