/*
 * Wraps an ISeriesLightLayout. It registers the layout as a service for other blocks and returns
 * the layout's own view, sized to fill its parent, as this block's view. Playback events from
 * play_back_event are forwarded to LightLayoutController.PauseTypeRegistry together with this
 * block. Start and resume call resumePlayback, stop and pause set the paused state to false, and
 * completion sets it to true.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.LightLayoutController

class DouYinLightLayoutBlock(val lightLayout: ISeriesLightLayout): Block()  {

    /**
     * Public flag read by refreshAttachState; no code in this class assigns it.
     */
    var isAttached : Boolean = false

    private fun refreshAttachState() {
        if (!isAttached) {
        }
    }

    override fun onAttach() {
        super.onAttach()
        refreshAttachState()
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Exposes the layout to other blocks through getService.
        registerService(lightLayout)
        observeEvent("view_holder_bind", Boolean::class.java).subscribe { onViewHolderBind(it) }
        observeEvent("is_attach_from_window", Boolean::class.java).subscribe { onAttachFromWindow(it) }
        observeEvent("play_back_event", String::class.java).subscribe { onPlayBackEvent(this,it) }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // Returns the layout's own view, so the layout params set here replace any that view
        // already had.
        val view = lightLayout.view
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return view
    }

    companion object {
        private fun onViewHolderBind(flag: Boolean?) {
        }

        private fun onAttachFromWindow(flag: Boolean?) {
        }

        private fun onPlayBackEvent(block: DouYinLightLayoutBlock,event: String?) {
            // Events other than the five listed are ignored.
            when (event) {
                "player_start" -> {
                    LightLayoutController.PauseTypeRegistry.resumePlayback(block)
                }

                "player_stop",
                "player_pause" -> {
                    LightLayoutController.PauseTypeRegistry.setPausedState(block, false)
                }

                "player_resume" -> {
                    LightLayoutController.PauseTypeRegistry.resumePlayback(block)
                }

                "player_complete" -> {
                    LightLayoutController.PauseTypeRegistry.setPausedState(block, true)
                }
            }
        }
    }
}
