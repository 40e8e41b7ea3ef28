package items

import model.PlayInfo
import state.ListEntry

/** A play that can't be watched (locked, or no series data): shown as one locked page. */
class LockedItem(val data: PlayInfo.EpisodeItem) : ListEntry
