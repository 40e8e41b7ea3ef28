package pager

/** A pager of episodes that asks its listener for the data around an episode. */
class InteractivePager {
    interface PageListener {
        fun onInteractiveRequest(playId: Int, albumId: Long, index: Int, total: Int, expectedCount: Int)
    }
}
