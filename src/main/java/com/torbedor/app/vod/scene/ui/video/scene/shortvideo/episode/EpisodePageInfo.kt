package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode

/** The episode being shown: its index in the play, the play, its album and episode count. */
data class EpisodePageInfo(
    val episodeIndex: Int,
    val playId: Int,
    val albumId: Long,
    val episodeCount: Int,
    val isUnlocked: Boolean
)
