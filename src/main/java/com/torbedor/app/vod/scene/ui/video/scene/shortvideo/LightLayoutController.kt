package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.bytedance.playerkit.player.playback.VideoView
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager
import java.util.WeakHashMap

object LightLayoutController {

    /**
     * Reasons to hold a page paused (e.g. "PAUSE_TYPE_SEEKING"), per page: the first one pauses the page's player if it
     * plays; removing the last one resumes what they paused.
     */
    object PauseTypeRegistry {
        private class Page(val types: HashSet<String> = HashSet(), var paused: Boolean = false, var completed: Boolean = false, var held: Boolean = false)

        private val pages = WeakHashMap<BlockManager, Page>()

        private fun page(block: Block) = block.manager?.let { pages.getOrPut(it) { Page() } }

        fun addPauseType(type: String, block: Block) {
            val page = page(block) ?: return
            if (!page.types.add(type) || page.types.size > 1) return
            val player = block.getService(VideoView::class.java)?.player()
            val layout = block.getService(ISeriesLightLayout::class.java)
            if (player?.isPlaying == true) {
                player.pause()
            } else if (player == null && layout != null && !page.paused) {
                layout.pauseOrPlay()
                page.paused = true
            } else {
                return
            }
            page.held = true
        }

        fun removePauseType(type: String, block: Block) {
            val page = page(block) ?: return
            if (!page.types.remove(type) || page.types.isNotEmpty() || !page.held) return
            page.held = false
            val player = block.getService(VideoView::class.java)?.player()
            if (player != null) {
                player.start()
            } else if (!page.completed) {
                block.getService(ISeriesLightLayout::class.java)?.pauseOrPlay()
                page.paused = false
            }
        }

        fun resumePlayback(block: Block) {
            page(block)?.apply { paused = false; completed = false }
        }

        fun setPausedState(block: Block, completed: Boolean) {
            page(block)?.apply { paused = true; this.completed = completed }
        }
    }
}
