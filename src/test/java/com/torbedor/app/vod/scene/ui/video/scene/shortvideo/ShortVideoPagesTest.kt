/*
 * Builds the short-video item delegates inside a Robolectric FragmentActivity and checks the pages
 * they create. The pages covered are the player page with its video data source, the SDK-series
 * page whose light layout binds only once the item is selected, the outline and removed-play
 * pages, and the full ShortPlayDetailFragment loading from a local AppServer. Views are read by
 * collecting every TextView text in the tree, and time moves only when the main looper is idled,
 * which also drives playback and delayed posts. The fragment tests register the short-play routes
 * and wait for the first page before asserting on analytics events, the pager position and the
 * adapter size.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.android.dy.sdk.DouYinSDK
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.app.net.api.AppHttp
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PageOutLineItemDelegate
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.RemovedItemDelegate
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.addSeries7005
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DouYinPauseBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate.ShortPlayDouYinDelegate
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate.ShortPlayTorbeDorDelegate
import items.EpisodeListItem
import items.LockedItem
import model.PlayInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer
import stubserver.ShortPlayRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortVideoPagesTest {
    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Builds an episode of play 101 with 40 episodes, 10 unlocked and 5 more per ad unlock;
     * episodeId 101000 + seq gives the media ids the player uses, for example 101003 for seq 3.
     */
    private fun episode(seq: Int) = PlayInfo.EpisodeItem(playId = 101, seq = seq, seqsCount = 40, unlockNum = 10, title = "Harbour Lights").apply {
        episodeId = 101000L + seq
        adUnlockNum = 5
        albumId = 101
        status = 2
        tag = "drama"
        intro = "A ferry pilot finds her way home."
        duration = 61
    }

    /**
     * Depth-first list of every TextView text under a view, buttons included since they are
     * TextViews, so assertions need no view ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs queued main-looper work and advances the looper clock by ms, which fires delayed posts
     * and moves playback forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun torbeDorDelegateBuildsThePlayerPage() {
        val parentManager = BlockManager(activity)
        val clicks = ArrayList<String>()
        parentManager.observeEvent("on_click", String::class.java).subscribe { clicks.add(it) }
        // The pager's tag carries the parent BlockManager, and the delegate's on_click events
        // reach the subscriber above through it.
        val pager = ViewPager2(activity).apply { tag = parentManager }
        val delegate = ShortPlayTorbeDorDelegate()
        // A ViewPager2's first child is its internal RecyclerView, used here as the parent for the
        // new holder.
        val holder = delegate.onCreateViewHolder(activity, pager.getChildAt(0) as RecyclerView)
        val item = episode(3)
        delegate.onBindViewHolder(holder, item)

        val page = holder.itemView
        // The page shows the title, the 40-episode total, the current-of-total line and the unlock
        // button offering 5 episodes.
        assertTrue(texts(page).containsAll(listOf("Harbour Lights", "40集全", "第3集 · 共40集", "免费解锁5集")))
        assertEquals("101003", holder.videoView.dataSource!!.mediaId)
        page.findViewById<View>(R.id.li_unlock)!!.performClick()
        assertEquals(listOf("unlock_click"), clicks)

        // Binding the same item again keeps the same data source, so a rebind does not reset the
        // player.
        val source = holder.videoView.dataSource
        delegate.onBindViewHolder(holder, item)
        assertSame(source, holder.videoView.dataSource)
        // An updateUrl payload switches the media to episode 4 in place and starts playback.
        delegate.onBindViewHolder(holder, episode(4), listOf<Any>("updateUrl"))
        idle()
        assertEquals("101004", holder.videoView.dataSource!!.mediaId)
        assertTrue(holder.videoView.player()!!.isPlaying)
        // A full bind with a different episode replaces the data source and leaves no player
        // attached.
        delegate.onBindViewHolder(holder, episode(5))
        assertNotSame(source, holder.videoView.dataSource)
        assertEquals(null, holder.videoView.player())
    }

    @Test
    fun douYinDelegateBindsTheLightLayoutWhenSelected() {
        // The SDK is initialised with the activity before any SDK view is created.
        DouYinSDK.getInstance().init(activity)
        val delegate = ShortPlayDouYinDelegate()
        val holder = delegate.onCreateViewHolder(activity, FrameLayout(activity))
        val item = episode(2).apply { isSdkSeries = true }
        delegate.onBindViewHolder(holder, item)
        val light = holder.layout.view as TextView
        // Until the item is marked shouldBind, the light view stays blank and only the surrounding
        // page shows the title.
        assertEquals("", light.text.toString())
        assertTrue(texts(holder.itemView).contains("Harbour Lights"))

        // A bind with an empty payload list and shouldBind set binds the SDK view, sets hasBind
        // and fills the light view with series and episode.
        item.shouldBind = true
        delegate.onBindViewHolder(holder, item, emptyList())
        assertTrue(item.hasBind)
        assertEquals("series 101 episode 2", light.text.toString())
        // The light layout's BlockManager is kept as a view tag; two single taps through it first
        // show the pause icon and then hide it.
        val manager = holder.itemView.getTag(R.id.light_fragmentManager) as BlockManager
        manager.sendEvent("single_tap_event", true)
        val icon = manager.getService(DouYinPauseBlock::class.java)!!.getView()!!
        assertEquals(View.VISIBLE, icon.visibility)
        manager.sendEvent("single_tap_event", true)
        assertEquals(View.GONE, icon.visibility)

        // Recycling the holder clears the light view again.
        delegate.onViewRecycled(holder)
        assertEquals("", light.text.toString())
    }

    /** Opens the short-play page on the stub server with these arguments and waits, until [end], for its pages. */
    private fun openPlay(server: AppServer, arguments: Bundle, end: Long): ShortPlayDetailFragment {
        ShortPlayRoutes.register(server)
        AppHttp.setHost(server.baseUrl())
        val fragment = ShortPlayDetailFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // pageView exists once commitNow has run the fragment's view creation.
        val pages = fragment.pageView!!
        // Polls until the pager adapter has items or the deadline passes, then idles one more
        // simulated second so the first pages bind and fire their opening events.
        while (pages.pageAdapter.itemCount == 0 && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        idle(1000)
        return fragment
    }

    @Test
    fun sdkSeriesEpisodesReachTheDouYinDelegate() {
        val server = AppServer().start()
        addSeries7005()
        val arguments = Bundle().apply { putInt("play_id", 105); putString("series_id", "7005") }
        val pages = openPlay(server, arguments, System.currentTimeMillis() + 8000).pageView!!
        // The holder at position 0 must come from the SDK delegate, and its light view names
        // series 7005 episode 1.
        val holder = (pages.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
        assertEquals("series 7005 episode 1", ((holder as ShortPlayDouYinDelegate.ViewHolder).layout.view as TextView).text)
        server.stop()
    }

    @Test
    fun outlineAndRemovedDelegatesBuildTheirPages() {
        val outline = PageOutLineItemDelegate()
        val oHolder = outline.onCreateViewHolder(activity, FrameLayout(activity))
        // A status-1 episode wrapped as a placeholder builds the outline page, which shows the
        // title and the episode total.
        outline.onBindViewHolder(oHolder, EpisodeListItem(episode(31).apply { status = 1 }))
        assertTrue(texts(oHolder.hostView).containsAll(listOf("Harbour Lights", "共40集")))

        val removed = RemovedItemDelegate()
        val rHolder = removed.onCreateViewHolder(activity, FrameLayout(activity))
        // The removed-play page shows the title together with the taken-down notice.
        removed.onBindViewHolder(rHolder, LockedItem(episode(1)))
        assertTrue(texts(rHolder.view).containsAll(listOf("Harbour Lights", "该短剧已下架")))
    }

    @Test
    fun sceneTracksStartSwipeAndCompletionAndUnlockReachesTheViewModel() {
        val server = AppServer().start()
        SensorsDataAPI.sharedInstance().events.clear()
        val end = System.currentTimeMillis() + 8000
        val fragment = openPlay(server, Bundle().apply { putInt("play_id", 101) }, end)
        val pages = fragment.pageView!!
        assertTrue(texts(pages).contains("Record No. DJ-2026-0101"))
        fun tracked() = SensorsDataAPI.sharedInstance().events.map {
            val p = it.getJSONObject("properties")
            "${it.getString("event")} ${p.optString("juji_id")} ${p.optString("action")}".trim()
        }
        // Opening the play records exactly one view event, for episode 101001.
        assertEquals(listOf("get_play_content 101001"), tracked())

        // The slide event and then the end of playback within 63 simulated seconds each record a
        // click on episode 101001 with their own action, leaving the pager on page 1, which
        // records a view of 101002.
        fragment.blockManager.sendEvent("viewpager_slide", true)
        idle(63_000)
        assertEquals(1, pages.viewPager.currentItem)
        assertEquals(listOf("get_play_content 101001", "click_play_content 101001 手动滑动", "click_play_content 101001 自动滑动",
            "get_play_content 101002"), tracked())

        val page = (pages.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        // Tapping unlock on page 1 should grow the adapter from 10 to 15 items through the view
        // model; the loop allows five seconds past the first deadline.
        page.findViewById<View>(R.id.li_unlock)!!.performClick()
        while (pages.pageAdapter.itemCount == 10 && System.currentTimeMillis() < end + 5000) { Thread.sleep(20); idle() }
        assertEquals(15, pages.pageAdapter.itemCount)
        server.stop()
    }
}
