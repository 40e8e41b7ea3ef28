package paging

/** An element of a paged list shown by the short-play pages. */
interface ListItem
