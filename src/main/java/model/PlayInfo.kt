package model

import state.ListEntry

/**
 * A play (short drama) with one page of its episodes, as the server sends it.
 * Its EpisodeItem is the one episode class of the short-play module: the view model builds it, and the item
 * delegates and blocks read it (their names for the same facts are the aliases at its end).
 */
data class PlayInfo(
    override val items: List<EpisodeItem> = emptyList(),
    val albumId: Int = 0,
    val seriesId: String = "",
    val type: Int = 0,
    val total: Int = 0,
    val title: String = "",
    val cover: String? = null,
    val seq: Int = 0,
) : PagedResult<PlayInfo.EpisodeItem> {

    class Cover(var url: String = "")

    class PlayPermission(var isFree: Boolean = false, var isUnlocked: Boolean = false)

    class PlayProgress(var seq: Int = 0, var position: Long = 0)

    class EpisodeItem(
        var endNum: Int = 0,
        var type: Int = 0,
        var playId: Int = 0,
        var albumId: Long = 0,
        var title: String = "",
        var coverImage: String? = null,
        var unlockNum: Int = 0,
        var seq: Int = 0,
        var seqsCount: Int = 0,
        var id: Int = 0,
    ) : ListEntry {
        /** Sent by the server, or made from the short-video SDK's detail (sourceType 2). */
        var isSdkSeries: Boolean = false
            get() = field || sourceType == 2
        var seriesId: String = ""
        var bindAlbumId: Long = 0
        var isCompleted: Boolean = false
        var episodeId: Long = 0
        var duration: Long = 0
        var coverUrl: String = ""
        var latestSeqsCount: Int = 0
        var adUnlockNum: Long = 0
        var status: Int = 0
        var unlockTip: String = ""
        var unlockDesc: String = ""
        var interactCount: Int = 0
        var sourceType: Int = 0
        var permission: PlayPermission = PlayPermission()
        var progress: PlayProgress = PlayProgress()
        var intro: String = ""
        var tag: String? = null
        var covers: List<Cover>? = null

        // The pages' names for the same facts (short-video pages).
        val name: String get() = title
        val totalEpisodes: Int get() = seqsCount
        val serialState: Int get() = status
        val currentIndex: Int get() = seq
        val order: Int get() = seq
        val endIndex: Int get() = seqsCount
        val adTipText: String get() = unlockTip
        val unlockTitle: String get() = unlockDesc
        val availableUnlockCount: Long get() = adUnlockNum
        var unlockedCount: Int
            get() = unlockNum
            set(value) { unlockNum = value }
        /** This episode lies past the unlocked ones and is neither free nor bought. */
        val isLocked: Boolean get() = seq > unlockNum && !permission.isFree && !permission.isUnlocked
        /** Every episode of the play is unlocked. */
        val isFullyUnlocked: Boolean get() = permission.isUnlocked || unlockNum >= seqsCount
        val videoId: Long get() = if (episodeId != 0L) episodeId else id.toLong()
        var shouldBind: Boolean = false
        var hasBind: Boolean = false
        var recordNumber: String = ""

        fun isPlayable(): Boolean = !isLocked

        fun durationSeconds(): Long = duration
    }
}
