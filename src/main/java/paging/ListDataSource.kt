package paging

import androidx.lifecycle.MutableLiveData

/** A paged list that a page shows and asks for more of. */
interface ListDataSource<T> {
    val dataSource: MutableLiveData<List<T>>
    fun onLoadMore()
    fun onRefresh()
}
