package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager

/**
 * Links a page to its fragment's blocks: registers the parent manager (sent as "parent_block_manager") for lookup
 * and passes the page's "on_click" actions up to it.
 */
class DataLFragment : Block() {
    @SuppressLint("CheckResult")
    override fun onCreate() {
        observeEvent("parent_block_manager", BlockManager::class.java).subscribe { registerService(it) }
        observeEvent("on_click", String::class.java).subscribe { getService(BlockManager::class.java)?.sendEvent("on_click", it) }
    }
}
