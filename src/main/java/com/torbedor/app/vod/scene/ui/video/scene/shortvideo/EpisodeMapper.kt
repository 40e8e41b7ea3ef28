package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode.EpisodePageInfo
import model.PlayInfo

object EpisodeMapper {
    /** Where [item] stands in its play; null for an item of no play. */
    fun toPageInfo(item: PlayInfo.EpisodeItem): EpisodePageInfo? {
        if (item.playId == 0) return null
        return EpisodePageInfo(
            episodeIndex = item.seq,
            playId = item.playId,
            albumId = if (item.bindAlbumId != 0L) item.bindAlbumId else item.albumId,
            episodeCount = item.seqsCount,
            isUnlocked = item.permission.isUnlocked
        )
    }
}
