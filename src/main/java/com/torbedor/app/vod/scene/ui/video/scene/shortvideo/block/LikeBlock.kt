package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PlayerItemViewModel
import model.PlayInfo

/** Likes the episode (tap, or a double tap on the page) and unlikes it (tap). */
class LikeBlock : ToggleButtonBlock("赞", "已赞", false) {
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        observeEvent("double_click_like", Boolean::class.java).subscribe { if (!isOn) toggle() }
    }

    override fun send(viewModel: PlayerItemViewModel, on: Boolean, item: PlayInfo.EpisodeItem) {
        viewModel.toggleLike(on, item.playId, item.order)
    }
}
