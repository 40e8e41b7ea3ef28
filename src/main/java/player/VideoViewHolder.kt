package player

import com.bytedance.playerkit.player.playback.VideoView

/** A page holder whose page plays in a VideoView, so player code can reach it without knowing the page's delegate. */
interface VideoViewHolder {
    val videoView: VideoView
}
