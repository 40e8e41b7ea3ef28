package model

/** One page of a list from the server. */
interface PagedResult<T> {
    val items: List<T>
}
