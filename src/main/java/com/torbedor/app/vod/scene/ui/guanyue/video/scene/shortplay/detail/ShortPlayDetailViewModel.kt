/*
 * Builds a short-play episode feed from two sources. The app's own episode-list endpoints supply
 * pages for every play, and DouYinSDK's series detail adds data for SDK-backed series. The results
 * are merged into ListEntry items and published three ways: dataSource holds the unlocked episodes
 * only, displayLiveData holds the full sorted list, and stateLiveData carries loading, data and
 * error states. An SDK series load runs in two halves: the SDK callback sets interactiveReady, the
 * HTTP coroutine sets detailReady, and mergeEpisodeData only builds items once both are true. The
 * shared loading flag keeps loads from overlapping, so onLoadMore and prefetchPage calls that
 * arrive mid-load are parked in pendingLoadMore and pendingPrefetch and replayed by updateItems.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail
import com.torbedor.app.net.api.HttpException
import com.torbedor.app.net.api.IHttp
import com.torbedor.app.net.api.httpGeneric
import com.torbedor.app.net.api.getHttp
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.EpisodeMapper
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode.EpisodeDataSource
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode.EpisodePageCalculator
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode.EpisodePageInfo
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.adThird.TaskReporter
import com.torbedor.iReader.bookshelf.coldread.ColdReadHelper
import com.torbedor.iReader.plugin.PluginRely
import com.torbedor.iReader.tools.LOG
import items.EpisodeListItem
import items.LockedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.PagedResult
import model.PlayInfo
import org.json.JSONObject
import pager.InteractivePager
import pager.SeriesUnlock
import paging.ListDataSource
import paging.ListItem
import state.ListEntry
import state.LoadState
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves as the list source, the episode source, the pager's page listener and the unlock result
 * callback, so all paging and unlock events for the screen end up in this one instance.
 */
class ShortPlayDetailViewModel : ViewModel(), ListDataSource<ListItem>, EpisodeDataSource<ListItem>,
    InteractivePager.PageListener, SeriesUnlock.ResultCallback {



    /**
     * Resolved once when the instance is created. Every request URL is this value with an endpoint
     * path appended.
     */
    var baseUrl: String = getHttp().getHostPath(IHttp.Host.PHP)


    /**
     * Highest unlocked episode seq for the current play. It is overwritten by updateItems, by
     * mergeEpisodeData (from lockIndex, or 0 when that is missing) and by unlockEpisodes, and the
     * visibility filters hide any episode with a seq above it.
     */
    var unlockNum = 0//解锁的集数
    var albumId = 0L //短剧列表ID
    /**
     * Play whose saved unlock count and visibility filter apply. loadNextPlay replaces it when the
     * next play's page has items.
     */
    var currentPlayId = 0

    /**
     * Episode index that refresh loads start from. loadLastReadPage fills it from the read
     * history's chapIndex, falling back to 1.
     */
    var defaultPage = 1//默认选集
    /**
     * Passed to the SDK as its charge start, and used as the default unlock count when nothing is
     * saved. A fresh non-SDK play therefore shows episodes 1 to 10.
     */
    var startCharge = 10
    /**
     * Episodes unlocked per unlockEpisodes call (capped by what remains). It is also passed to the
     * SDK and copied into adUnlockNum by applyPage.
     */
    var unlockStep = 5

    /**
     * Set when a load starts and cleared by updateItems or an error path. While it is true,
     * onLoadMore and prefetchPage park their work instead of starting a second request.
     */
    var loading = false

    /**
     * Set when the current play only has a locked placeholder, after error 1001001 or the SDK
     * no-data fallback. The next onLoadMore then moves to the following play instead of paging
     * further.
     */
    private var needsReload = false
    var unlockHint = "看广告解锁后续精彩内容"
    var defaultTitle = ""
    /**
     * Keyed by the play id given to loadNextPlay. A value of 1 means a request is running, so
     * repeat calls return at once. A value of 2 means it finished, so later calls only post a
     * DataState with hasMore false. A value of -1 means it failed, and the next call may try
     * again.
     */
    val pageStatus = ConcurrentHashMap<Int, Int>()
    private val pageSize = 30
    /**
     * Maps a play id to the page keys already published, and only markPageLoaded writes it.
     * onLoadMore and prefetchPage check it so each page is requested only once.
     */
    private val loadedPagesByPlay = ConcurrentHashMap<Long, HashMap<Int, Boolean>>()
    /**
     * Play ids in the order they were loaded. compareEpisodes sorts by index in this list first. A
     * play missing from it gets index -1 and sorts ahead of all listed plays.
     */
    private val playIdOrder = ArrayList<Long>()
    /**
     * Album ids whose request failed with code 1001001. mergeEpisodeData stops at once for these,
     * leaving the locked placeholder in place.
     */
    private val lockedAlbumIds = ArrayList<Long>()
    var fallbackTitle = ""
    /**
     * Page keys whose HTTP page came back empty. loadSeriesData lowers the SDK page number by one
     * for each smaller key found here, and mergeEpisodeData shows only a placeholder for these
     * keys. Every successful loadNextPlay clears it.
     */
    var emptyPageKeys = ConcurrentHashMap<Int, Boolean>()
    /**
     * Play ids that checkRemovedItem found starting late or running short.
     */
    var removedPlayIds = HashSet<Int>()
    /**
     * Orders entries by play load order, then by seq. updateItems re-sorts the whole list with it
     * on every append.
     */
    val itemComparator = Comparator<ListItem> { item1, item2 -> compareEpisodes(item1, item2) }
    /**
     * Carries loading, data (refresh flag plus hasMore) and error states to the screen.
     */
    var stateLiveData = MutableLiveData<LoadState>()

    /**
     * HTTP episodes for the current request, keyed by seriesId (or album id for placeholders) and
     * cleared at the start of each request. mergeEpisodeData looks up each SDK episode here by
     * albumId to copy across playId, permission, progress, title, intro, tag and cover.
     */
    private var episodeMap = ConcurrentHashMap<Long, PlayInfo.EpisodeItem>()

    /**
     * List the player shows. Episodes of the current play beyond the unlock count are left out.
     */
    override val dataSource: MutableLiveData<List<ListItem>> =
        MutableLiveData(emptyList())

    override val loadedPagesMap: ConcurrentHashMap<Long, HashMap<Int, Boolean>>
        get() = loadedPagesByPlay
    /**
     * Full merged list, including locked episodes. On append it is replaced by a new sorted list
     * rather than changed in place.
     */
    var itemList: MutableList<ListEntry> = ArrayList()

    /**
     * Episode position used by onLoadMore, prefetchPage and unlockEpisodes. onLoadMore also fills
     * it from the last locked item when it is still null.
     */
    var currentSeries: EpisodePageInfo? = null

    /**
     * SDK half of the two-flag gate; set once the SDK callback returns, or directly for non-SDK
     * pages.
     */
    var interactiveReady = false

    /**
     * HTTP half of the gate; set once the episode-list request has filled episodeMap or failed.
     */
    private var detailReady = false

    /**
     * Latest SDK response. It is reset to null at the start of every loadSeriesData call so an
     * older detail is not merged into a newer page, and mergeEpisodeData builds no SDK items while
     * it is null.
     */
    private var seriesDetail: OpenSeriesDetail? = null

    /**
     * Set when prefetchPage is called during a load; updateItems replays it afterwards.
     */
    private var pendingPrefetch = false

    /**
     * Set when onLoadMore is called during a load; updateItems replays it, ahead of any parked
     * prefetch.
     */
    private var pendingLoadMore = false

    /**
     * Unfiltered itemList, published alongside the filtered dataSource.
     */
    val displayLiveData = MutableLiveData<List<ListItem>>(emptyList())

    override val displayItems: LiveData<out List<ListItem>>
        get() = displayLiveData


    private fun loadNextPlay(lastPlayId:Int,start: Int) {
        if (pageStatus[lastPlayId] == 1) return //还在加载
        if (pageStatus[lastPlayId] == 2) {
            stateLiveData.value = LoadState.DataState(false, false)
            return
        }
        pageStatus[lastPlayId] = 1 //正在加载中
        loading = true
        // The network work runs on IO, so every state change from here on uses postValue.
        viewModelScope.launch(context = Dispatchers.IO) {
            stateLiveData.postValue(LoadState.LoadingState("loading"))
            try {
                // Asks for a 30-episode window starting at start. For example, start 1 requests
                // episodes 1 to 30.
                val page =
                    requestNextPlay(
                        lastPlayId,
                        start,
                        start + pageSize - 1
                    )
                emptyPageKeys.clear()
                var nextAlbumId = 0L
                LOG.E("sssss", "loadNextPlay listisNotEmpty ${page.items.isNotEmpty()}  page.albumId ${page.albumId}")

                if (page.items.isNotEmpty()) { //是否有数据
                    // SDK plays are identified by seriesId, and albumId is used only when seriesId
                    // is empty. For example, seriesId "" with albumId 42 gives 42.
                    nextAlbumId =
                        if (TextUtils.isEmpty(page.seriesId)) {
                            page.albumId.toLong()
                        } else {
                            page.seriesId.toLong()
                        }
                    currentPlayId = page.albumId
                    albumId = nextAlbumId
                    detailReady = false
                    // For type 2 the SDK request starts in parallel. Whichever half finishes
                    // second performs the merge.
                    if (page.type == 2) {
                        loadSeriesData(nextAlbumId,false,start)
                    }
                }
                // Page 0 of this play was already published earlier, so the play is not appended
                // twice and the feed reports no more data.
                if (loadedPagesByPlay[currentPlayId.toLong()]?.get(0) == true) {
                    pageStatus[lastPlayId] = 2
                    loading = false
                    stateLiveData.postValue(LoadState.DataState(false, false))
                    return@launch //已经加载过了
                }
                // Added before the items are published so that the comparator places this play
                // after the ones already shown.
                playIdOrder.add(page.albumId.toLong())
                episodeMap.clear()
                // Non-SDK pages are published directly as page key 0. SDK pages are kept in
                // episodeMap and merged only if the SDK callback has already set interactiveReady.
                if (page.type != 2) {
                    applyPage(
                        page,
                        false,
                        0,
                        start
                    )
                } else {
                    page.items.forEach {
                        if (it.isSdkSeries) episodeMap[it.seriesId.toLong()]=it
                    }
                    detailReady = true
                    mergeEpisodeData(false,true, 0, nextAlbumId)
                }
                detailReady = true
                pageStatus[lastPlayId] = 2
            } catch (e: Exception) {
                LOG.E("sssss", "loadNextPlay $currentPlayId $e ")
                loading = false
                e.printStackTrace()
                // Marking the play -1 instead of 2 lets a later onLoadMore try this play again.
                pageStatus[lastPlayId] = -1
                val code = if (e is HttpException) e.code else -1
                stateLiveData.postValue(LoadState.ErrorState(false, code, e.message ?: "", e, false))
            }
        }
    }


    /**
     * Every published list passes through here. A refresh replaces itemList, and an append
     * concatenates and re-sorts it. The result is then filtered into dataSource, and the state is
     * posted with hasMore.
     */
    fun updateItems(
        isRefresh: Boolean,
        finalList: List<ListEntry>,
        hasMore: Boolean = true
    ) {
        if (isRefresh) {
            itemList.clear()
            itemList.addAll(finalList)
        } else {
            itemList = itemList.plus(finalList).sortedWith(itemComparator).toMutableList()
        }
        // Read lazily so the preference lookup happens once per call, and only when a non-SDK
        // episode is present.
        var unlockLimit=-1  //普通剧集的解锁集数，首次用到时读取
        val newlist=ArrayList<ListEntry>()
        itemList.forEach {
            var update = true
            if(it is PlayInfo.EpisodeItem){
                if (it.isSdkSeries) {
                    it.bindAlbumId = albumId
                    // After the loop, unlockNum holds the unlockNum of the last SDK episode in the
                    // list.
                    unlockNum = it.unlockNum
                    // bindAlbumId was just set to albumId, so in effect this hides any SDK episode
                    // whose seq is above its own unlockNum.
                    if(it.seq>it.unlockNum&&it.bindAlbumId==albumId) update=false
                }else{
                    if(unlockLimit==-1){
                        unlockNum = getSavedUnlockNum(currentPlayId.toLong()) //保存的解锁
                        unlockLimit=unlockNum
                    }
                    it.bindAlbumId = currentPlayId.toLong()
                    // Only the current play's episodes are limited here. For example, a saved
                    // count of 10 with episodes 1 to 30 of the current play leaves 1 to 10
                    // visible, while other plays' episodes stay.
                    if(it.seq>unlockLimit&&it.playId==currentPlayId){
                            update=false    //未解锁的剧集不展示
                    }
                }
            }
            if(update) newlist.add(it)
        }
        LOG.I("ssss","newList ${newlist.size}")
        dataSource.postValue(newlist)
        displayLiveData.postValue(itemList)
        stateLiveData.postValue(LoadState.DataState(isRefresh, hasMore))
        loading = false
        // Only one parked action is replayed per update, and a parked load-more wins over a parked
        // prefetch.
        if (pendingLoadMore) {
            pendingLoadMore = false
            // Run on the main thread after the posts above, so onLoadMore reads the new list.
            viewModelScope.launch(Dispatchers.Main) { onLoadMore() }
        } else if (pendingPrefetch) {
            pendingPrefetch = false
            // The SDK flag is taken from the first visible item, and defaults to true when the
            // list is empty or starts with a non-episode entry.
            prefetchPage(
                if (newlist.isNotEmpty() && newlist[0] is PlayInfo.EpisodeItem) (newlist[0] as PlayInfo.EpisodeItem).isSdkSeries else true
            )
        }
    }
    /**
     * Picks the next load from the last visible item. A locked placeholder, or a reload that is
     * still pending, moves on to the next play. No episode at all triggers a refresh request.
     * Otherwise the code either moves to the next play or fetches the page a few episodes ahead.
     */
    override fun onLoadMore() {
        LOG.E("sssss", "onLoadMore loadData.size:${itemList.size} $needsReload")
        if (loading) {
            pendingLoadMore = true //在加载
            return
        }
        if (needsReload) {
            loadNextPlay(currentPlayId, 1)
            return
        }
        val lastItem = dataSource.value?.lastOrNull()
        if (lastItem is LockedItem) {
            loadNextPlay(currentPlayId, 1)
            return
        }
        // An EpisodeListItem at the end means the visible list stops at a locked episode.
        val fromLocked = lastItem is EpisodeListItem
        val item = when (lastItem) {
            is EpisodeListItem -> lastItem.episode
            is PlayInfo.EpisodeItem -> lastItem
            else -> null
        }
        // Nothing usable at the end of the list means there is nothing to page from, so the
        // current play is requested from scratch.
        if (item == null) {
            requestInteractiveData(currentPlayId, albumId, isRefresh = true)
            return
        }
        //已是完结剧的最后一集，或解锁剧集到了本页末尾时切换下一部
        if (item.seq == item.seqsCount && item.isCompleted ||
            fromLocked && item.isSdkSeries && item.seq == 30) {
            // Example: seq 30 of 30 on a completed play, or a locked SDK item at seq 30, moves on
            // to the next play.
            loadNextPlay(item.playId, 1)
        } else {
            if(currentSeries==null && fromLocked) currentSeries=EpisodeMapper.toPageInfo((lastItem as EpisodeListItem).episode)
            if (currentSeries != null) {
                // Looks 6 episodes ahead, clamped to the total. For example, seq 27 of 60 gives
                // nextIndex 33, and if that page is missing the request starts at index 34.
                val nextIndex = (item.seq + 6).coerceAtMost(item.seqsCount)
                val targetPage = EpisodePageCalculator.pageOf(nextIndex)
                val playId = item.playId.toLong()
                LOG.E("sssss","onLoadMore $targetPage ${itemList.size} $playId")
                val pages = loadedPagesByPlay[playId]
                if (pages == null || pages[targetPage] != true) {
                    requestInteractiveData(
                        item.playId,
                        item.bindAlbumId,
                        false,
                        nextIndex + 1,
                        item.isSdkSeries
                    )
                } else {
                    LOG.E("sssss","onLoadMore success")
                    // The target page is already loaded, so the code only tells the list that more
                    // is available.
                    stateLiveData.postValue(LoadState.DataState(false, true))
                }
            }
        }
    }

    /**
     * Nothing earlier is ever fetched. With items present, the refresh just ends with a toast that
     * depends on whether the first episode's seq is above 1. An empty list instead triggers a full
     * request of the current play.
     */
    override fun onRefresh() {
        if ((dataSource.value ?: emptyList()).isNotEmpty()) {
            stateLiveData.postValue(LoadState.DataState(true, true))
            val first = dataSource.value?.first()
            if (first is PlayInfo.EpisodeItem && first.seq > 1) {
                PluginRely.showToast("前方暂无其他可播剧集")
            } else {
                PluginRely.showToast("当前已是第一集")
            }
        } else {
            requestInteractiveData(currentPlayId, albumId, true)
        }
    }


    /**
     * SDK half of a page load. It resets the gate and seriesDetail, works out the SDK page from
     * the episode index, and calls getSeriesDetail. The callback sets interactiveReady and then
     * tries the merge.
     */
    fun loadSeriesData(albumId:Long, isRefresh:Boolean,startIndex: Int = 0,isRequest: Boolean = true) {
        try {
            var pageIndex=startIndex
            loading = true
            interactiveReady = false
            seriesDetail = null
            if (isRefresh) {
                stateLiveData.postValue(LoadState.LoadingState("loading"))
            }
            // A refresh ignores startIndex and starts from the last-read episode in defaultPage.
            if (isRefresh)  pageIndex = defaultPage
            val epKey=EpisodePageCalculator.pageOf(pageIndex)

            var realpage = epKey
            // Example: epKey 3 with empty keys 1 and 2 recorded gives realpage 1, so the SDK is
            // asked for page 1 instead of 3.
            if (epKey >= 1) {
                //跳过已请求过的空页
                emptyPageKeys.forEach { key, requested ->
                    if (epKey > key && requested) {
                        realpage--
                    }
                }
            }
            LOG.E("sssss", "getSdkSeriesData  albumId:$albumId  pageIndex:${epKey} unLockNumStep: $unlockStep startCharge:$startCharge")
            if(isRequest){
                DouYinSDK.getInstance().getSeriesDetail(albumId, realpage, startCharge, unlockStep, "",
                    object : VideoCommonCallback<OpenSeriesDetail, String>() {
                        override fun onFail(message: String?) {
                            LOG.E("sssss", "onFail   $message")
                            interactiveReady=true
                            // Only a failure message containing "data is null" falls back to local
                            // data. Any other failure ends loading with an error state.
                            if (isNoDataError(message)) {
                                fallbackToLocalData(isRefresh, currentPlayId, epKey, albumId)
                            } else {
                                needsReload=false
                                loading = false
                                stateLiveData.postValue(LoadState.ErrorState(isRefresh, -1, "短剧信息请求失败", null, false))
                            }
                        }

                        override fun onSuccess(data: OpenSeriesDetail?) {
                            needsReload=false
                            LOG.E("sssss", "onSuccess  size:${data?.openEpisodeInfo?.size}  pageIndex:${epKey}")
                            seriesDetail = data
                            interactiveReady=true
                            val list = data?.openEpisodeInfo
                            if (data != null && list != null && list.isNotEmpty()) {
                                val info = data.openEpisodeInfo[0]
                                // episodeMap is keyed by series id, so the first SDK episode's
                                // episodeId is looked up there before the page is checked for
                                // being short.
                                val currentEp = episodeMap[info?.episodeId]
                                if (currentEp != null) {
                                    checkRemovedItem(currentEp, pageIndex, data.openEpisodeInfo.size)
                                }
                            }
                            mergeEpisodeData(isRefresh,true,epKey,albumId)
                        }
                    })
            }else{
                needsReload = false
                interactiveReady = true
                mergeEpisodeData(isRefresh,true,epKey,albumId)
            }
        } catch (e: Exception) {
            val code = if (e is HttpException) e.code else -1
            stateLiveData.postValue(LoadState.ErrorState(isRefresh, code, e.message ?: "", e, false))
        }
    }

    /**
     * An expectedCount of 2 makes the request include the SDK series detail.
     */
    override fun onInteractiveRequest(
        playId: Int,
        albumId: Long,
        index: Int,
        total: Int,
        expectedCount: Int
    ) {
        requestInteractiveData(playId, albumId, false, index, expectedCount == 2)
    }

    //全部初始化
    fun reset() {
        pageStatus.clear()
        loadedPagesByPlay.clear()
        playIdOrder.clear()
        episodeMap.clear()
        itemList.clear()
        dataSource.postValue(emptyList())
        displayLiveData.postValue(emptyList())
        seriesDetail = null
    }

    /**
     * Uses setValue, so it must run on the main thread. Only dataSource loses the item; itemList
     * and displayLiveData keep it.
     */
    fun removeItem(item: ListItem?) {
        if (item == null) return
        dataSource.value=(dataSource.value ?: emptyList()).toMutableList().apply { remove(item) }
    }

    fun removeItems(items: Collection<ListItem>?) {
        if (items.isNullOrEmpty()) return
        dataSource.value=(dataSource.value ?: emptyList()).toMutableList().apply { removeAll(items) }
    }

    /**
     * Inserts after index, or before the last element when index is at or past the last position.
     * In a list of 5, index 1 inserts at 2 and index 4 inserts at 4. It returns false for a
     * negative index or an empty list.
     */
    fun insert(item: ListItem,index:Int):Boolean{
        if(index<0||dataSource.value.isNullOrEmpty()) return  false
        dataSource.apply {
            value=getValue().let {
                val list = it!!.toMutableList()
                if(index<list.size-1){
                    checkItemAt(list,item,index+1)
                    list.add(index+1,item)
                }else{
                    checkItemAt(list,item,list.size-1)
                    list.add(list.size-1,item)
                }
                list
            }
        }
        return true
    }

    private fun checkItemAt(list: List<ListItem>, item: ListItem, index: Int) {
        val entry = list[index] as? PlayInfo.EpisodeItem
    }

    /**
     * Only the first call reads the read history for albumId. Later calls keep the current
     * defaultPage.
     */
    fun loadLastReadPage(isFirst:Boolean){
        if(isFirst){
            val readHistory = PluginRely.getBookReadHistory(albumId.toString())
            defaultPage=readHistory?.chapIndex?:1
        }
    }

    /**
     * Starts both halves of a page load: the SDK detail (when isRequest is true) and then the HTTP
     * episode list on IO. Each half can be the one that completes the merge.
     */
    fun requestInteractiveData(
        playId:Int,
        albumId:Long,
        isRefresh: Boolean,
        startIndex: Int = 0,
        isRequest: Boolean = true
    ) {
        loading = true
        if(isRequest) loadSeriesData(albumId,isRefresh,startIndex)
        viewModelScope.launch(Dispatchers.IO) {
            detailReady = false
            episodeMap.clear()
            // Example: page key 1 covers episodes 31 to 60, since the start is key times 30 plus
            // 1.
            val epKey=EpisodePageCalculator.pageOf(if(isRefresh) defaultPage else startIndex)
            try {
                val startEpisode=(epKey*pageSize)+1
                val endEpisode=(pageSize+startEpisode)-1
                val page=requestPage(playId,startEpisode,endEpisode)
                // Play order is only extended on refresh, so later pages of a play rely on the
                // entry added when it was first loaded.
                if (isRefresh) playIdOrder.add(playId.toLong())
                // An empty page is recorded and unlockNum grows by 30. A placeholder covering the
                // range stands in for the missing episodes, and the play is reported as removed.
                if(page.items.isEmpty()){
                    emptyPageKeys[epKey] = true //空页也记为已请求
                    // The page returned by requestPage is a PlayInfo, so the cast gives access to
                    // the play-level fields.
                    val info = page as PlayInfo
                    unlockNum += pageSize
                    // Placeholder for the empty range. Example: epKey 2 with 40 episodes gives
                    // endNum 40.
                    val last = PlayInfo.EpisodeItem(
                        endNum = minOf(endEpisode, info.total),
                        type = info.type,
                        playId = playId,
                        albumId = if (TextUtils.isEmpty(info.seriesId)) info.albumId.toLong() else info.seriesId.toLong(),
                        title = info.title,
                        coverImage = info.cover,
                        unlockNum = unlockNum,
                        seq = info.seq,
                        seqsCount = info.total,
                    )
                    val data = EpisodeListItem(last)
                    if(info.type!=2){
                        updateItems(isRefresh, mutableListOf<ListEntry>(data))
                    }else{
                        episodeMap[info.seriesId.toLong()] =data.episode
                        detailReady = true
                        mergeEpisodeData(isRefresh,true, epKey, albumId)
                    }
                    reportRemoved(info.albumId)
                    reportSkitOff(info.albumId,info.title,false)
                    return@launch
                }
                // The first item decides the type of the whole page. SDK pages go to episodeMap
                // and wait for the merge instead of being published here.
                if((page.items[0]).isSdkSeries){
                    page.items.forEach {
                        episodeMap[it.seriesId.toLong()] = it
                    }
                    detailReady = true
                    mergeEpisodeData(isRefresh,true, epKey, albumId)
                    return@launch
                }
                interactiveReady = true
                applyPage(page, isRefresh,epKey,startEpisode)
            }catch (e:Exception){
                e.printStackTrace()
                LOG.E("sssss","InteractiveDataERROR $e ")
                detailReady=true
                // Error code 1001001 shows a single locked placeholder, records the album as
                // locked and sets needsReload. Any other error ends loading with an error state.
                if (e is HttpException && e.code == 1001001) {
                    interactiveReady=true
                    lockedAlbumIds.add(albumId)
                    val finalList = ArrayList<ListEntry>()
                    val item =PlayInfo.EpisodeItem(
                        id = -1,
                        title = fallbackTitle,
                    )
                    finalList.add(LockedItem(item))
                    updateItems(isRefresh,finalList,true)
                    reportSkitOff(playId, fallbackTitle, true)
                    needsReload=true
                } else {
                    loading = false
                    stateLiveData.postValue(LoadState.ErrorState(isRefresh, if (e is HttpException) e.code else -1, e.message ?: "", e, false))
                }
                // Called on both error branches. The locked album check, or the gate, decides
                // whether anything is built.
                mergeEpisodeData(isRefresh,true, epKey, albumId)
            }
        }
    }

    /**
     * Builds list items once both halves are ready. Locked albums stop here, and empty page keys
     * show their placeholder. With SDK data, each SDK episode is enriched from episodeMap. With
     * fromLocal, only a locked placeholder is built from episodeMap.
     */
    private fun mergeEpisodeData(
        isRefresh: Boolean,
        hasMore: Boolean,
        epKey:Int,
        albumId: Long,
        fromLocal: Boolean = false
    ) {
        LOG.E("sssss", "mergeEpisodeData $interactiveReady  $detailReady")
        if (!interactiveReady || !detailReady) return //必须所有请求都完成了
        if (lockedAlbumIds.contains(albumId)) {
            loading = false
            return
        }
        if(emptyPageKeys[epKey] == true){
            val item = episodeMap[albumId]
            item?.let {
                updateItems(isRefresh,mutableListOf<ListEntry>(EpisodeListItem(it)))
            }
            return
        }
        try {
            val finalList = ArrayList<PlayInfo.EpisodeItem>()
            val lockIndex= seriesDetail?.openAlbumInfo?.lockIndex
            // The SDK's lockIndex becomes the unlock count, and 0 when it is absent.
            unlockNum = lockIndex?.toInt()?:0
            LOG.E("sssss", "onSuccess  lockIndex:$lockIndex  adUnlockNum:${seriesDetail?.openAlbumInfo?.adUnlockNum}")
            if(!fromLocal){
                // 从短剧详情创建剧集
                seriesDetail?.openEpisodeInfo?.forEachIndexed { _, info ->
                    val episodeItem = PlayInfo.EpisodeItem()
                    episodeItem.albumId = info.albumId
                    episodeItem.episodeId = info.episodeId
                    episodeItem.duration = info.duration.toLong()
                    // An episode with an empty cover list throws here, which leads to the error
                    // state posted below.
                    episodeItem.coverUrl = info.coverInfoList[0].url
                    episodeItem.seq = info.seq
                    episodeItem.unlockNum = unlockNum
                    episodeItem.seqsCount = seriesDetail?.openAlbumInfo?.seqsCount?:0
                    episodeItem.latestSeqsCount = seriesDetail?.openAlbumInfo?.latestSeqsCount?:0
                    episodeItem.adUnlockNum = seriesDetail?.openAlbumInfo?.adUnlockNum?:0L
                    episodeItem.title = seriesDetail?.openAlbumInfo?.title?:""
                    // Status is 1 while the latest episode count differs from the total, and 2
                    // once they match.
                    episodeItem.status = if(episodeItem.latestSeqsCount!=episodeItem.seqsCount){
                        1
                    }else{
                        2
                    }
                    episodeItem.unlockTip = unlockHint
                    episodeItem.unlockDesc = defaultTitle

                    val existingEpisode = episodeMap[episodeItem.albumId]
                    episodeItem.playId = existingEpisode?.playId?:currentPlayId

                    episodeItem.interactCount = existingEpisode?.interactCount?:0
                    episodeItem.sourceType = 2
                    episodeItem.permission = existingEpisode?.permission?:PlayInfo.PlayPermission()
                    episodeItem.progress = existingEpisode?.progress?: PlayInfo.PlayProgress()
                    runCatching {
                        existingEpisode?.let {
                            episodeItem.title = it.title
                            episodeItem.intro = it.intro
                            episodeItem.tag = it.tag
                            episodeItem.coverImage = it.covers.let { covers -> if (covers.isNullOrEmpty()) "" else covers[0].url }
                        }
                    }
                    finalList.add(episodeItem)
                }
                val episodeForPlay = ArrayList<ListEntry>()
                episodeForPlay.addAll(finalList)
                // The page is marked under the first SDK episode's playId, or under currentPlayId
                // when the detail had no episodes.
                val firstPlayId = if(finalList.isNotEmpty()) finalList.first().playId else currentPlayId
                if(seriesDetail!=null){
                    markPageLoaded(firstPlayId.toLong(),epKey)
                    updateItems(isRefresh,episodeForPlay,hasMore)
                }
            }else{
                // Prefers the entry for albumId, otherwise takes any stored entry and fills in its
                // cover from the first cover url.
                var detail= episodeMap[albumId]
                if(detail==null&&episodeMap.isNotEmpty()){
                    detail=episodeMap.values.first()
                    detail.coverImage = detail.covers.let { if (it.isNullOrEmpty()) "" else it[0].url }
                }
                val nxtVideoList = ArrayList<ListEntry>()
                if(detail!=null) nxtVideoList.add(LockedItem(detail))
                updateItems(isRefresh,nxtVideoList,hasMore)
                reportSkitOff(currentPlayId,detail?.title?:fallbackTitle,true)
            }
        } catch (e: Exception) {
            val code = if (e is HttpException) e.code else -1
            stateLiveData.postValue(LoadState.ErrorState(isRefresh, code, e.message ?: "", e, false))
        }

    }

    /**
     * A null message counts as some other failure, not as no data.
     */
    private fun isNoDataError(msg: String?): Boolean {
        return msg?.contains("data is null") ?: false
    }

    //短剧详情无数据时用本地数据展示
    private fun fallbackToLocalData(isRefresh: Boolean, currentPlayId: Int, pageKey: Int, albumId: Long) {
        needsReload = true
        mergeEpisodeData(isRefresh, true, pageKey, albumId, true)
        if (ColdReadHelper.needsReport(currentPlayId)) {
            reportRemoved(currentPlayId)
            ColdReadHelper.markReported(currentPlayId)
        }
    }

    /**
     * Posts a play status for currentId. The response body is only logged, never returned.
     */
    private suspend fun reportPlayStatusPage(currentId: Int, status: Int, markerId: Int) {
        val url = baseUrl + "/video/client/short_play/report_status"
        val result = httpGeneric<String>(url) {
            addParam("current_id", currentId)
            addParam("play_status", status)
            addParam("play_marker_id", markerId)
        }

        LOG.I("sssss", "report $url ${result.getBodyOrNull()}")
    }

    @Throws(HttpException::class, IOException::class)
    private suspend fun requestNextPlay(playId: Int, startEp: Int, endEp: Int): PlayInfo {
        val url = baseUrl + "/bookstore/recommend/short_play/episode_list/for_dj"
        return httpGeneric<PlayInfo>(url) {
            addParam("current_id", playId)
            addParam("start_episode", startEp)
            addParam("end_episode", endEp)
        }.getBodyOrThrow().copy()
    }

    @Throws(HttpException::class, IOException::class)
    private suspend fun requestPage(playId: Int, startEp: Int, endEp: Int): PagedResult<PlayInfo.EpisodeItem> {
        val url = baseUrl + "/bookstore/short_play/v1/episode_list/for_dj"
        return httpGeneric<PlayInfo>(url) {
            addParam("current_id", playId)
            addParam("start_episode", startEp)
            addParam("end_episode", endEp)
        }.getBodyOrThrow().copy()
    }

    //先按短剧加载顺序，再按集数排序
    private fun compareEpisodes(item1: ListItem, item2: ListItem): Int {
        val index1 =
            if (item1 is PlayInfo.EpisodeItem) playIdOrder.indexOf(item1.playId.toLong()) else 0
        val index2 =
            if (item2 is PlayInfo.EpisodeItem) playIdOrder.indexOf(item2.playId.toLong()) else 0
        return if (index1 == index2) {
            (if (item1 is PlayInfo.EpisodeItem) item1.seq else 0).compareTo(if (item2 is PlayInfo.EpisodeItem) item2.seq else 0)
        } else {
            index1.compareTo(index2)
        }
    }

    /**
     * Publishes a non-SDK page. Each item gets the saved unlock count, unlockStep as adUnlockNum,
     * its playId as albumId, and its first cover url. The page is marked loaded under
     * currentPlayId before the list is updated.
     */
    fun applyPage(page: PagedResult<PlayInfo.EpisodeItem>,isRefresh: Boolean, pageKey: Int,startIndex:Int) {
        val finalList = ArrayList<ListEntry>()
        this.interactiveReady = true
        val newUnlock=getSavedUnlockNum(currentPlayId.toLong())
        page.items.forEach { item ->
            item.unlockNum = newUnlock
            item.adUnlockNum = unlockStep.toLong()
            item.albumId = item.playId.toLong()
            item.coverImage = item.covers.let { if (it.isNullOrEmpty()) "" else it[0].url }
            finalList.add(item)
            item.coverImage = item.covers.let { if (it.isNullOrEmpty()) "" else it[0].url }
        }
        markPageLoaded(currentPlayId.toLong(),pageKey)
        if (finalList.isNotEmpty()) {
            checkRemovedItem(finalList.first() as PlayInfo.EpisodeItem,startIndex,finalList.size)
        }
        updateItems(isRefresh,finalList)
    }

    /**
     * Fetches the page before the current one, but only when the current episode opens a
     * 30-episode block (index 1, 31, 61 and so on). For example, index 31 requests key pageOf(31)
     * minus 1, starting at that key times 30 plus 1. Nothing happens when the key is below 0.
     */
    fun prefetchPage(isSdkSeries:Boolean) {
        val series = currentSeries?:return
        if (series.episodeIndex % pageSize != 1) return
        val pageKey = EpisodePageCalculator.pageOf(currentSeries?.episodeIndex?:1) - 1
        if(pageKey<0) return
        val startIndex = pageKey * pageSize + 1
        val pages = loadedPagesByPlay[currentSeries!!.playId.toLong()]
        val needsFetch = pages == null || pages[pageKey] != true
        if (needsFetch) {
            // Deferred through pendingPrefetch so it cannot overlap the running load.
            if (loading) {
                pendingPrefetch = true
                return
            }
            val seriesPlayId=currentSeries?.playId?:currentPlayId
            val seriesAlbumId=currentSeries?.albumId?:albumId
            requestInteractiveData(seriesPlayId, seriesAlbumId, false, startIndex,isSdkSeries)
        }
    }

    /**
     * Creates the play's page set on first use. Marking the same page again changes nothing.
     */
    private fun markPageLoaded(playId: Long, page: Int) {
        val pages = loadedPagesByPlay[playId]
        if (pages == null) {
            loadedPagesByPlay[playId] = HashMap<Int, Boolean>().apply { put(page, true) }
        } else {
            pages[page] = true
        }
    }

    /**
     * Unlocks up to unlockStep episodes of the current play. It updates every loaded episode's
     * unlockNum, saves the count, and re-filters dataSource.
     */
    fun unlockEpisodes() {
        val series = currentSeries
        // Example: 60 episodes at index 58 leaves 3, so with unlockStep 5 only 3 are unlocked.
        // Without currentSeries the remainder is taken as 999.
        val remainingCount = if (series == null) 999 else (series.episodeCount - series.episodeIndex) + 1
        LOG.E("sssss", "unLockStaar  lastNum:$remainingCount  unlockNum:${unlockNum}")
        val unlockCount = if (unlockStep < remainingCount) unlockStep else remainingCount
        PluginRely.showToast("已解锁${unlockCount}集")
        val playEpisodes=itemList.filter { it is PlayInfo.EpisodeItem&&it.playId==currentPlayId }
        if(playEpisodes.isNotEmpty()){
            val size = playEpisodes.size
            if(unlockNum>=size){
                unlockNum+=unlockCount
            }else{
                unlockNum+=unlockCount
                // The count is then mapped from a position to a seq. For example, with loaded seqs
                // 31 to 60 and unlockNum 5, unlocking 5 gives position 10, which maps to seq 40.
                if(unlockNum>=size){
                    unlockNum=(playEpisodes[size-1] as PlayInfo.EpisodeItem).seq+(unlockNum-size)
                }else{
                    unlockNum=(playEpisodes[unlockNum-1] as PlayInfo.EpisodeItem).seq
                }
            }
        }else {
            unlockNum += unlockCount
        }

        itemList.forEach {
            if (it is PlayInfo.EpisodeItem && it.playId==currentPlayId) {
                it.unlockNum = unlockNum
            }
        }
        LOG.E("sssss", "unLockSuccess  locknum:$unlockCount  adUnlockNum:$unlockNum")
        val seriesAfter = currentSeries
        // Only saved for series that are not already fully unlocked.
        if (seriesAfter != null && !seriesAfter.isUnlocked) saveUnlockNum(seriesAfter.playId.toLong(),unlockNum)
        val newlist = itemList.filter {
            //过滤未解锁的剧集
            !(it is PlayInfo.EpisodeItem && it.seq > unlockNum && it.playId == currentPlayId)
        }
        LOG.E("sssss", "unLockSuccess  locknum:$unlockCount  nnewlist ${newlist.size} size{${dataSource.value?.size}}")
        dataSource.postValue(newlist)
        // postValue has not applied yet, so this still reads the previous list. If unlocking one
        // episode left the visible count unchanged, more is loaded.
        val current = dataSource.value
        val areSame=current!=null&&newlist.size==current.size&&unlockCount==1
        if (areSame) onLoadMore()
        displayLiveData.postValue(itemList)
    }

    /**
     * Sends play status 1 with marker 0 for realId on IO.
     */
    private fun reportRemoved(realId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            reportPlayStatusPage(realId, 1, 0)
        }
    }

    fun checkRemovedItem(firstItem: PlayInfo.EpisodeItem, startIndex: Int, itemCount: Int) {
        // Flags a page that starts late or is short. Example: startIndex 31 of 40 expects 10 items, so 8
        // items flags it.
        val needsSplit = firstItem.seq > startIndex || itemCount < minOf(firstItem.seqsCount - startIndex + 1, pageSize)
        LOG.I("ssss", "checkremoved $needsSplit ${firstItem.seq}, $startIndex, $itemCount  ${firstItem.seqsCount}")
        if (needsSplit) {
            removedPlayIds.add(firstItem.playId)
            reportSkitOff(firstItem.playId, firstItem.title, false)
            // The removal report is sent at most once per play, as tracked by ColdReadHelper,
            // while the skit-off event is sent every time.
            if(ColdReadHelper.needsReport(currentPlayId)){
                reportRemoved(firstItem.playId)
                ColdReadHelper.markReported(currentPlayId)
            }
        }
    }

    //本地化保存数据
    fun saveUnlockNum(playId: Long, num: Int) {
        // Stored per play id. getSavedUnlockNum returns startCharge when nothing has been saved
        // for that id.
        SPHelperTemp.getInstance().setInt("sp_key_shortplay_zy_unlocknum$playId",num)
    }


    fun getSavedUnlockNum(playId: Long):Int {
        return SPHelperTemp.getInstance().getInt("sp_key_shortplay_zy_unlocknum$playId", startCharge)
    }

    /**
     * Sends the play name, id and flag as a task_duanju_skitoff analytics event.
     */
    fun reportSkitOff(dramaId: Int, dramaName: String, isUnlock: Boolean) {
        val jsObj = JSONObject()
        jsObj.put("duanju_name", dramaName)
        jsObj.put("duanju_id", dramaId)
        jsObj.put("is_duanju", isUnlock)
        TaskReporter.trackEvent("task_duanju_skitoff", jsObj)
    }

}
