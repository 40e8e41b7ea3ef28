/*
 * Tests each player page block on its own. The page helper has a BlockManager host the blocks
 * under test in a RelativeLayout set as the activity content. It binds an episode, subscribes to
 * the events blocks send upward and fires view_holder_bind. It then lays the root out at 1000 by
 * 1600, so touch positions map onto real widths. videoPage wraps a real VideoView in the frame and
 * video blocks, so the playback blocks receive player events. The tests drive blocks through
 * posted events, clicks, drags and idled looper time, then read texts, visibility and player
 * state.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.app.view.block.Block
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.RemovedNameBlock
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.RemovedParentBlock
import model.PlayInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shortplay.toMediaSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortVideoBlocksTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Replaced by every page call; text() looks up views in the most recent one.
     */
    private lateinit var root: RelativeLayout
    /**
     * Every event sent on the four watched keys, in order, as key=value, across all pages built in
     * one test.
     */
    private val events = ArrayList<String>()

    private fun page(item: PlayInfo.EpisodeItem?, vararg blocks: Block): BlockManager {
        val manager = BlockManager(activity)
        root = RelativeLayout(activity)
        blocks.forEach { manager.addBlock(it) }
        manager.bindData(item)
        manager.createView(root)
        activity.setContentView(root)
        // Only these four keys are recorded, and each page built adds its own subscriptions.
        for (key in listOf("on_click", "unlock_success", "drag_seek_end", "clear_screen"))
            manager.observeEvent(key, Any::class.java).subscribe { events.add("$key=$it") }
        // view_holder_bind is what makes the blocks read the bound item; rebinding tests send it
        // again after changing the item.
        manager.sendEvent("view_holder_bind", true)
        // A fixed measure and layout give the seek bars a real width, which drag targets such as
        // width / 2 depend on.
        root.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1600, EXACTLY))
        root.layout(0, 0, 1000, 1600)
        return manager
    }

    private fun videoPage(item: PlayInfo.EpisodeItem, inFrame: Block?, vararg blocks: Block): VideoView {
        val videoView = VideoView(activity)
        val frame = VideoViewParentBlock().addBlock(VideoViewBlock(videoView))
        // inFrame, when given, goes inside the video frame block next to the VideoView; the other
        // blocks sit beside the frame.
        page(item, inFrame?.let { frame.addBlock(it) } ?: frame, *blocks)
        videoView.bindDataSource(item.toMediaSource())
        return videoView
    }

    /**
     * Defaults are seq 3 of 10, 3 unlocked and 5 per ad unlock, with a 90-second duration, which
     * the seek bars show as 90 000 ms.
     */
    private fun episode(seq: Int = 3, unlocked: Int = 3, adUnlock: Long = 5) =
        PlayInfo.EpisodeItem(seq = seq, seqsCount = 10, unlockNum = unlocked, title = "Harbour Lights").apply {
            adUnlockNum = adUnlock
            episodeId = 7
            duration = 90
            intro = "A ferry pilot"
        }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun text(id: Int) = root.findViewById<android.widget.TextView>(id)!!

    /**
     * Sends a press at x = from and a release at x = to one millisecond later, both at y = 5, with
     * no move events in between.
     */
    private fun drag(bar: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, to, 5f, 0))
    }

    /**
     * Allows up to 250 rounds of 20 ms, about 5 seconds, for image loads on other threads, and
     * returns quietly on timeout, so the assertions after it do the failing.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(250) { if (check()) return; Thread.sleep(20); idle() }
    }

    @Test
    fun bottomUnlockCountsAndLabels() {
        val item = episode()
        val block = BottomUnlockBlock()
        val manager = page(item, block)
        assertEquals("免费解锁5集", text(R.id.tv_unlock).text)
        assertEquals("当前剧集为第3集", text(R.id.tv_index).text)
        assertEquals("看广告解锁后续精彩内容", text(R.id.tv_tip).text)
        root.findViewById<View>(R.id.li_unlock)!!.performClick()
        assertEquals("on_click=unlock_click", events.last())

        // With 20 per ad unlock the label offers 8 rather than 20, and unlock() adds those 8 to
        // the 3 already unlocked, giving 11.
        item.adUnlockNum = 20
        item.unlockTip = "再看一次"
        manager.sendEvent("view_holder_bind", true)
        assertEquals("免费解锁8集", text(R.id.tv_unlock).text)
        assertEquals("再看一次", text(R.id.tv_tip).text)
        block.unlock()
        assertEquals(11, item.unlockedCount)
        assertEquals("unlock_success=true", events.last())
        // After a successful unlock the block hides itself.
        assertEquals(GONE, block.getView()!!.visibility)

        // For episode 5 with 3 unlocked and 2 per ad, refresh_lock_status sets unlockedCount to 3
        // + 2 = 5 and shows the block again.
        val locked = episode(seq = 5, adUnlock = 2)
        manager.bindData(locked)
        manager.sendEvent("refresh_lock_status", true)
        assertEquals(5, locked.unlockedCount)
        assertEquals(VISIBLE, block.getView()!!.visibility)
    }

    @Test
    fun pauseBlockTogglesAndShowsTheIcon() {
        val item = episode()
        val pause = TorbeDorPauseBlock()
        val videoView = videoPage(item, null, pause)
        videoView.startPlayback()
        idle()
        val icon = pause.getView()!!
        assertEquals(GONE, icon.visibility)
        // A single tap pauses playback and shows the icon; clicking the icon resumes playback and
        // hides it.
        pause.postEvent("single_tap_event", true)
        assertTrue(videoView.player()!!.isPaused)
        assertEquals(VISIBLE, icon.visibility)
        icon.performClick()
        assertTrue(videoView.player()!!.isPlaying)
        assertEquals(GONE, icon.visibility)
        // Once unlockNum drops to 1, below seq 3, a single tap leaves playback running.
        item.unlockNum = 1
        pause.postEvent("single_tap_event", true)
        assertTrue(videoView.player()!!.isPlaying)
    }

    @Test
    fun seekBlocksFollowProgressAndSeekOnDragEnd() {
        val seek = TorbeDorSeekBlock()
        val videoView = videoPage(episode(), null, seek)
        videoView.startPlayback()
        // After two simulated seconds the bar shows position 2000 of 90 000 ms.
        idle(2000)
        val bar = seek.seekBar!!
        assertEquals(90_000L, bar.duration)
        assertEquals(2000L, bar.position)
        assertEquals(13, bar.bufferedPercent)
        // Dragging to the middle of the 1000-px bar seeks to roughly half of 90 seconds, between
        // 40 and 50 seconds, and the bar and player agree on the position.
        drag(bar, 10f, bar.width / 2f)
        val player = videoView.player()!!
        assertTrue(player.isPlaying)
        assertEquals(bar.position, player.currentPosition)
        assertTrue(player.currentPosition in 40_000L..50_000L)
        // The drag sends clear_screen true, then seek_click, then clear_screen false.
        assertEquals(listOf("clear_screen=true", "on_click=seek_click", "clear_screen=false"), events.takeLast(3))
        seek.postEvent("play_back_event", Event(2005))
        assertTrue(bar.paused)

        val douYin = DouYinSeekBlock()
        page(episode(), douYin)
        val dBar = douYin.seekBar!!
        // Progress 40 is read as a percentage of the duration: 40% of 90 000 ms is 36 000 ms. A
        // later progress of 100 leaves the position at 36 000.
        douYin.postEvent("player_progress", 40)
        assertEquals(90_000L, dBar.duration)
        assertEquals(36_000L, dBar.position)
        douYin.postEvent("player_progress", 100)
        assertEquals(36_000L, dBar.position)
        drag(dBar, 10f, dBar.width / 2f)
        // The drag to the middle reports drag_seek_end=50, as a percentage, as the second-to-last
        // event.
        assertEquals("drag_seek_end=50", events[events.size - 2])
    }

    @Test
    fun coverBlocksLoadHideAndRetry() {
        // A real drawable file from the module's resources, loaded through a file: URL.
        val png = "file:" + File("src/main/res/drawable/vevod_pause_icon.png").absolutePath
        val item = episode().apply { coverUrl = png }
        val douYin = DouYinCoverBlock()
        val manager = page(item, douYin)
        val cover = douYin.getView() as ImageView
        waitFor { cover.drawable != null }
        assertEquals(VISIBLE, cover.visibility)
        // player_start hides the cover. A rebind with a missing file shows the cover again until
        // the load fails, and then it hides.
        manager.sendEvent("play_back_event", "player_start")
        assertEquals(GONE, cover.visibility)
        item.coverUrl = "file:/no/such.png"
        manager.sendEvent("view_holder_bind", true)
        assertEquals(VISIBLE, cover.visibility)
        waitFor { cover.visibility == GONE }
        assertEquals(GONE, cover.visibility)

        val torbeDor = TorbeDorCoverBlock()
        val videoView = videoPage(episode().apply { coverImage = png }, torbeDor)
        val tCover = torbeDor.getView() as ImageView
        waitFor { tCover.drawable != null }
        assertEquals(GONE, tCover.visibility) // the pre-rendered first frame replaces it
        // Stopping playback brings the cover back; restarting playback hides it again.
        videoView.stopPlayback()
        assertEquals(VISIBLE, tCover.visibility)
        videoView.startPlayback()
        idle()
        assertEquals(GONE, tCover.visibility)
    }

    @Test
    fun removedNameBlockExpandsAndTagsTheEpisode() {
        val item = episode().apply { seqsCount = 80; status = 1; tag = "romance" }
        val manager = page(item, RemovedParentBlock().addBlock(RemovedNameBlock()))
        assertEquals("Harbour Lights", text(R.id.tv_name).text)
        // The intro line puts the episode number before the intro text, and the first tag shows
        // the 80-episode total.
        assertEquals("第3集 ｜ A ferry pilot", text(R.id.tv_intro).text)
        assertEquals("共80集", text(R.id.tv_tag1).text)
        assertEquals("romance", text(R.id.tv_tag2).text)
        // Clicking the toggle expands the intro to 10 lines; clicking the intro itself collapses
        // it back to 1 line.
        text(R.id.tv_change_status).performClick()
        assertEquals(10, text(R.id.tv_intro).maxLines)
        assertEquals("收起", text(R.id.tv_change_status).text)
        text(R.id.tv_intro).performClick()
        assertEquals(1, text(R.id.tv_intro).maxLines)
        assertEquals("展开", text(R.id.tv_change_status).text)

        // With status 2, a negative count and no tag, both tag views are hidden, though tag1's
        // text still follows the count.
        item.status = 2
        item.seqsCount = -1
        item.tag = null
        manager.sendEvent("view_holder_bind", true)
        assertEquals("-1集全", text(R.id.tv_tag1).text)
        assertEquals(GONE, text(R.id.tv_tag1).visibility)
        assertEquals(GONE, text(R.id.tv_tag2).visibility)
    }
}
