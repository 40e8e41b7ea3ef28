package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.player.source.MediaSource
import com.bytedance.playerkit.utils.event.Dispatcher

/**
 * Holds the page's VideoView: registers it for lookup and passes each player event on as "play_back_event"; a bound
 * source is told as "video_view_bind".
 */
class VideoViewBlock(val videoView: VideoView) : VideoViewListenerBlock() {
    private val relay = Dispatcher.EventListener { postEvent("play_back_event", it) }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        videoView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return videoView
    }

    override fun onCreate() {
        registerService(videoView)
        videoView.addVideoViewListener(this)
    }

    override fun onVideoViewBindController(controller: PlaybackController?) {
        controller?.addPlaybackListener(relay)
    }

    override fun onVideoViewUnbindController(controller: PlaybackController?) {
        controller?.removePlaybackListener(relay)
    }

    override fun onVideoViewBindDataSource(dataSource: MediaSource?) {
        postEvent("video_view_bind", true)
    }
}
