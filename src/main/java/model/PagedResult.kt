package model

/** One page of a list from the server. */
open class PagedResult<T>(open val items: List<T> = emptyList())
