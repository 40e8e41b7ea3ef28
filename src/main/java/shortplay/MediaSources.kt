package shortplay

import com.bytedance.playerkit.player.source.MediaSource
import model.PlayInfo

/** The episode as the player's source: its video id, its cover, and its duration (seconds) in milliseconds. */
fun PlayInfo.EpisodeItem.toMediaSource(): MediaSource =
    MediaSource(videoId.toString(), coverImage.takeUnless { it.isNullOrEmpty() } ?: coverUrl, durationSeconds() * 1000)
