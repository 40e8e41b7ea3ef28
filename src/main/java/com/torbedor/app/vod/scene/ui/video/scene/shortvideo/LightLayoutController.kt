package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.bytedance.playerkit.player.playback.VideoView
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager
import java.util.WeakHashMap

object LightLayoutController {

    /**
     * Reasons to hold a page's playback paused (e.g. "PAUSE_TYPE_SEEKING"), per page. The first reason pauses the
     * page's player if it plays; removing the last one resumes it if a reason paused it.
     */
    object PauseTypeRegistry {
        private class PageState {
            val pauseTypes = HashSet<String>()
            var paused = false
            var completed = false
            var pausedByRegistry = false
        }

        private val pages = WeakHashMap<BlockManager, PageState>()

        private fun state(block: Block): PageState? = block.manager?.let { pages.getOrPut(it) { PageState() } }

        fun addPauseType(type: String, block: Block) {
            val state = state(block) ?: return
            if (!state.pauseTypes.add(type) || state.pauseTypes.size > 1) return
            val player = block.getService(VideoView::class.java)?.player()
            if (player != null) {
                if (player.isPlaying) {
                    player.pause()
                    state.pausedByRegistry = true
                }
            } else if (!state.paused) {
                block.getService(ISeriesLightLayout::class.java)?.let {
                    it.pauseOrPlay()
                    state.paused = true
                    state.pausedByRegistry = true
                }
            }
        }

        fun removePauseType(type: String, block: Block) {
            val state = state(block) ?: return
            if (!state.pauseTypes.remove(type) || state.pauseTypes.isNotEmpty() || !state.pausedByRegistry) return
            state.pausedByRegistry = false
            val player = block.getService(VideoView::class.java)?.player()
            if (player != null) {
                player.start()
            } else if (!state.completed) {
                block.getService(ISeriesLightLayout::class.java)?.let {
                    it.pauseOrPlay()
                    state.paused = false
                }
            }
        }

        fun resumePlayback(block: Block) {
            val state = state(block) ?: return
            state.paused = false
            state.completed = false
        }

        fun setPausedState(block: Block, completed: Boolean) {
            val state = state(block) ?: return
            state.paused = true
            state.completed = completed
        }
    }
}
