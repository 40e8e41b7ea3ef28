package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import com.torbedor.app.view.block.Block

/** Keeps the page's overlay hidden until the page is first bound, so a page built ahead shows no stale texts. */
class LazyUIBlock : Block() {
    @SuppressLint("CheckResult")
    override fun onCreate() {
        postEvent("clear_screen", true)
        observeEvent("view_holder_bind", Boolean::class.java).take(1).subscribe { postEvent("clear_screen", false) }
    }
}
