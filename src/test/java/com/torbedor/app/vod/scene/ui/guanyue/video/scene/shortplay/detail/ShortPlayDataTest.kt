/*
 * Drives ShortPlayDetailViewModel against a local AppServer with the short-play routes registered.
 * It checks which items the view model publishes in dataSource for first pages, load-more, locked
 * and empty plays, SDK series merges and ad unlocks, and it checks the like and collect posts of
 * PlayerItemViewModel. Each test starts a fresh server and view model in setUp, points AppHttp at
 * that server and clears the recorded analytics events, so every report and event a test reads
 * comes from its own run. Loading runs off the main thread, so each assertion first goes through
 * await, which pumps the main looper until a condition holds and no load is in progress.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import android.os.Looper
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.app.net.api.AppHttp
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.EpisodeMapper
import items.EpisodeListItem
import items.LockedItem
import model.PlayInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import paging.ListItem
import state.LoadState
import stubserver.AppServer
import stubserver.ShortPlayRoutes

/** Gives the short-video SDK stand-in series 7005 (play 105 of the stub server): 40 episodes, ids 901 on. */
fun addSeries7005() = DouYinSDK.getInstance().addSeries(OpenSeriesDetail().apply {
    // seqsCount and latestSeqsCount are both 40, matching the 40 episodes built below, and albumId
    // 7005 is the id the merge test passes for play 105.
    openAlbumInfo = OpenSeriesDetail.OpenAlbumInfo().apply {
        albumId = 7005; title = "sdk title"; seqsCount = 40; latestSeqsCount = 40
    }
    openEpisodeInfo = (1..40).map { n ->
        OpenSeriesDetail.OpenEpisodeInfo().apply {
            // Episode n gets id 900 + n, so seq 1 is episode 901, as the merge test expects; its
            // cover path sdk/n.png is the coverUrl the merged item is expected to carry.
            albumId = 7005; episodeId = 900L + n; seq = n; duration = 50
            coverInfoList = listOf(OpenSeriesDetail.CoverInfo("sdk/$n.png"))
        }
    }
})

@RunWith(RobolectricTestRunner::class)
class ShortPlayDataTest {
    private lateinit var server: AppServer
    // Holds what the app sent to the server (reports, likes, collects) so tests can compare
    // request parameters.
    private lateinit var routes: ShortPlayRoutes
    // Several tests replace this mid-test to start a second scenario with no state carried over;
    // await and shown always read whichever instance is current.
    private lateinit var vm: ShortPlayDetailViewModel

    @Before
    fun setUp() {
        server = AppServer().start()
        routes = ShortPlayRoutes.register(server)
        // Set before any request is made, so every call in the test goes to this test's freshly
        // started server.
        AppHttp.setHost(server.baseUrl())
        // The analytics event list outlives a single test, so it is emptied here; tests read
        // events[0] as the first event of their own run.
        SensorsDataAPI.sharedInstance().events.clear()
        vm = ShortPlayDetailViewModel()
    }

    @After
    fun tearDown() = server.stop()

    // Polls for up to 8 seconds. Each round runs pending main-looper work, such as LiveData posts,
    // and returns only once the condition holds and vm.loading is false, so a condition met while
    // a load is still running does not end the wait early.
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() && !vm.loading) return
            // On timeout the message lists the shown items through describe, for example [101:1,
            // 101:2], which shows how far loading got.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what; list ${shown().map { describe(it) }}")
            // The sleep gives the background request threads time to progress between looper
            // pumps.
            Thread.sleep(10)
        }
    }

    // Throws if the view model has not set a list yet.
    private fun shown(): List<ListItem> = vm.dataSource.value!!
    // Compact labels for assertions: an episode as playId:seq, a locked play by its title, and the
    // empty-page placeholder by its episode's endNum, for example empty:40.
    private fun describe(item: ListItem) = when (item) {
        is PlayInfo.EpisodeItem -> "${item.playId}:${item.seq}"
        is LockedItem -> "locked:${item.data.title}"
        is EpisodeListItem -> "empty:${item.episode.endNum}"
        else -> "?"
    }
    // Casts every item to an episode, so use it only when no locked item or placeholder can be in
    // the list.
    private fun seqs() = shown().map { (it as PlayInfo.EpisodeItem).seq }

    // currentPlayId is set before the request is issued; the play id is passed again as a Long,
    // and index is the episode position to open, 0 for the start.
    private fun openPage(playId: Int, index: Int = 0) {
        vm.currentPlayId = playId
        vm.onInteractiveRequest(playId, playId.toLong(), index, 0, 0)
    }

    @Test
    fun firstPageShowsOnlyUnlockedEpisodes() {
        openPage(101)
        await("first page") { shown().isNotEmpty() }
        // With no saved unlock count, play 101 shows only seqs 1..10, while displayItems holds 30
        // entries, so the two lists differ in size.
        assertEquals((1..10).toList(), seqs())
        assertEquals(30, vm.displayItems.value!!.size)

        vm = ShortPlayDetailViewModel()
        // A saved count of 12 for play 102 widens its visible range to seqs 1..12 instead of the
        // first 10.
        vm.saveUnlockNum(102, 12)
        openPage(102)
        await("saved count") { shown().isNotEmpty() }
        assertEquals((1..12).toList(), seqs())
    }

    @Test
    fun loadMoreFetchesTheNextPageThenTheNextPlay() {
        // Saving 40 makes every episode of play 101 visible, so a 30-item page followed by a
        // 10-item page fills the list.
        vm.saveUnlockNum(101, 40)
        openPage(101)
        await("first page") { shown().size == 30 }
        // onLoadMore continues from currentSeries, taken here from the last shown episode, seq 30.
        vm.currentSeries = EpisodeMapper.toPageInfo(shown().last() as PlayInfo.EpisodeItem)
        vm.onLoadMore()
        await("second page") { shown().size == 40 }
        assertEquals((1..40).toList(), seqs())

        // Once all 40 episodes of play 101 are shown, load more moves on to play 102:
        // currentPlayId switches and its first 10 unlocked episodes are appended, 40 + 10 = 50
        // items.
        vm.onLoadMore()
        await("next play") { shown().size == 50 }
        assertEquals(102, vm.currentPlayId)
        assertEquals((1..40).map { "101:$it" } + (1..10).map { "102:$it" }, shown().map { describe(it) })
    }

    @Test
    fun loadMoreAskedDuringTheFirstLoadFetchesTheNextPage() {
        vm.saveUnlockNum(101, 40)
        // currentSeries is set before any data arrives, so the load more that waits for the first
        // page knows to continue from seq 30 of 40.
        vm.currentSeries = EpisodeMapper.toPageInfo(PlayInfo.EpisodeItem(playId = 101, seq = 30, seqsCount = 40))
        openPage(101)
        vm.onLoadMore() // deferred until the first page is in
        await("second page") { shown().size == 40 }
        assertEquals((1..40).toList(), seqs())
    }

    @Test
    fun failedOrAlreadyShownLoadsEndTheirLoading() {
        openPage(999) // not in the catalogue: the server answers code 1
        await("error") { vm.stateLiveData.value is LoadState.ErrorState }
        assertEquals(1, (vm.stateLiveData.value as LoadState.ErrorState).code)

        vm = ShortPlayDetailViewModel()
        // Play 104 is shown first, then play 103 is requested as locked. Load more after it must
        // see that 104 already has its first page and end with hasMore false instead of leaving
        // the loading state open.
        openPage(104)
        await("104") { shown().isNotEmpty() }
        vm.currentPlayId = 103
        vm.requestInteractiveData(103, 103, true, 0, false)
        await("locked") { shown().size == 1 }
        vm.onLoadMore() // the next play, 104, already has its first page
        await("no more") { (vm.stateLiveData.value as? LoadState.DataState)?.hasMore == false }
    }

    @Test
    fun emptyPageYieldsThePlaceholder() {
        // Index 61 lies beyond the 40 episodes of play 101, so the page holds no episodes, and a
        // single placeholder labelled with endNum 40 stands in for it.
        openPage(101, 61)
        await("placeholder") { shown().isNotEmpty() }
        assertEquals(listOf("empty:40"), shown().map { describe(it) })
        // the report is posted on another coroutine, so it may reach the server before the event is tracked
        await("report and event") { routes.reports.isNotEmpty() && SensorsDataAPI.sharedInstance().events.isNotEmpty() }
        // The report names play 101 as current_id, with play_status 1 and play_marker_id 0 for
        // this empty page.
        assertEquals(mapOf("current_id" to "101", "play_status" to "1", "play_marker_id" to "0"), routes.reports[0])
        assertEquals("task_duanju_skitoff", SensorsDataAPI.sharedInstance().events[0].getString("event"))
    }

    @Test
    fun lockedPlayShowsLockedItemAndLoadMoreMovesOn() {
        vm.currentPlayId = 103
        // fallbackTitle supplies the locked item's title, because play 103 yields no episode to
        // take one from.
        vm.fallbackTitle = "Closed Door"
        vm.requestInteractiveData(103, 103, true, 0, false)
        await("locked") { shown().isNotEmpty() }
        assertEquals(listOf("locked:Closed Door"), shown().map { describe(it) })
        // The first tracked event's properties carry the play id as duanju_id, with is_duanju
        // true.
        val event = SensorsDataAPI.sharedInstance().events[0].getJSONObject("properties")
        assertEquals(103 to true, event.getInt("duanju_id") to event.getBoolean("is_duanju"))

        vm.onLoadMore()
        await("next play") { shown().size > 1 }
        // 104 lacks episodes 5..7: the short page is reported once.
        assertEquals(listOf("locked:Closed Door") + listOf(1, 2, 3, 4, 8, 9, 10).map { "104:$it" }, shown().map { describe(it) })
        await("report") { routes.reports.isNotEmpty() }
        // Only play 104 is reported, and only once; it is also added to removedPlayIds.
        assertEquals(listOf("104"), routes.reports.map { it["current_id"] })
        assertTrue(vm.removedPlayIds.contains(104))
    }

    @Test
    fun sdkSeriesMergesServerPageWithSeriesDetailOrFallsBack() {
        addSeries7005()
        // Play 105 is served from SDK series 7005, added above, so the server page is merged with
        // the series detail and capped at the 10 unlocked episodes.
        vm.currentPlayId = 105
        vm.albumId = 7005
        vm.requestInteractiveData(105, 7005, true)
        await("series") { shown().isNotEmpty() }
        assertEquals((1..10).toList(), seqs())
        val first = shown()[0] as PlayInfo.EpisodeItem
        // The first item keeps the server page's title Glass Garden rather than the SDK title,
        // takes its cover and episodeId 901 from SDK episode 1, and has status 2 and adUnlockNum
        // 5.
        assertEquals(listOf("Glass Garden", "sdk/1.png", "105", "2", "901", "5"),
            listOf(first.title, first.coverUrl, "${first.playId}", "${first.status}", "${first.episodeId}", "${first.adUnlockNum}"))

        ShadowLog.clear() // the wait below reads this view model's log, not the first one's
        vm = ShortPlayDetailViewModel()
        vm.currentPlayId = 106
        // Series 7006 is never added to the SDK, so the merge has no series detail to use.
        vm.albumId = 7006
        vm.requestInteractiveData(106, 7006, true)
        // The SDK answers after the server page is in (as it does over the network).
        val end = System.currentTimeMillis() + 8000
        // Busy-waits, without idling the main looper, for the merge line on log tag sssss, and
        // fails if 8 seconds pass first.
        while (ShadowLog.getLogsForTag("sssss").none { it.msg.startsWith("mergeEpisodeData false  true") }) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        await("fallback") { shown().isNotEmpty() }
        // With no series detail, play 106 falls back to a single locked item titled Last Signal
        // and is then reported.
        assertEquals(listOf("locked:Last Signal"), shown().map { describe(it) })
        await("report") { routes.reports.isNotEmpty() }
        assertEquals("106", routes.reports[0]["current_id"])
    }

    @Test
    fun unlockEpisodesFollowsItsArithmetic() {
        openPage(101)
        await("page") { shown().size == 10 }
        vm.currentSeries = EpisodeMapper.toPageInfo(shown().last() as PlayInfo.EpisodeItem)
        // Play 101 starts with 10 visible episodes; one unlock adds 5, so 15 are shown, the toast
        // names 5, and 15 is saved as the play's unlock count.
        vm.unlockEpisodes()
        await("unlocked") { shown().size == 15 }
        assertEquals("已解锁5集", ShadowToast.getTextOfLatestToast())
        assertEquals(15, vm.getSavedUnlockNum(101))

        // 104 lacks 5..7, so the count is a position among the loaded episodes: 10+5 -> the 15th, seq 18.
        vm = ShortPlayDetailViewModel()
        openPage(104)
        await("page") { shown().size == 7 }
        vm.currentSeries = EpisodeMapper.toPageInfo(shown().last() as PlayInfo.EpisodeItem)
        vm.unlockEpisodes()
        await("unlocked") { seqs().last() == 18 }
        // Three episodes left from index 28 of 30: only three unlock.
        vm.currentSeries = vm.currentSeries!!.copy(episodeIndex = 28)
        vm.unlockEpisodes()
        await("capped") { seqs().last() == 24 }
        assertEquals("已解锁3集", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toggleLikeAndCollectPostTheirParameters() {
        // PlayerItemViewModel needs no page state; its posts go to the routes registered in setUp.
        val player = PlayerItemViewModel()
        player.toggleLike(true, 101, 3)
        player.toggleCollect(false, 102)
        await("posts") { routes.likes.size == 1 && routes.collects.size == 1 }
        val like = routes.likes[0]
        // A like with true posts action add, type episode, the play id as resource_id and the
        // episode number 3 as sub_id.
        assertEquals(listOf("add", "episode", "101", "3"), listOf(like["action"], like["resource_type"], like["resource_id"], like["sub_id"]))
        // Every post also carries a 32-character sign, a timestamp and the app package name.
        assertTrue(like["sign"]!!.length == 32 && like["timestamp"] != null && like["pkg"] == "com.melretra.sh")
        val collect = routes.collects[0]
        // A collect with false posts action remove with type short_play and no sub_id at all.
        assertEquals(listOf("remove", "short_play", "102", null), listOf(collect["action"], collect["resource_type"], collect["resource_id"], collect["sub_id"]))
    }
}
