package items

import model.PlayInfo
import state.ListEntry

/** A placeholder page standing for a range of episodes the server sent none of. */
class EpisodeListItem(val episode: PlayInfo.EpisodeItem) : ListEntry {
    /** What the page binds: the episode standing for the range. */
    fun pageData(): PlayInfo.EpisodeItem = episode
}
