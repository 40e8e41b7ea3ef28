package state

import paging.ListItem

/** A list element that the short-play view model builds and posts. */
interface ListEntry : ListItem
