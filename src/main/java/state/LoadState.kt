package state

/** What a list load is doing: showing data, loading, or failed. */
sealed class LoadState {
    class DataState(val isRefresh: Boolean, val hasMore: Boolean) : LoadState()
    class LoadingState(val message: String) : LoadState()
    class ErrorState(
        val isRefresh: Boolean,
        val code: Int,
        val message: String,
        val exception: Exception?,
        val hasMore: Boolean
    ) : LoadState()
}
