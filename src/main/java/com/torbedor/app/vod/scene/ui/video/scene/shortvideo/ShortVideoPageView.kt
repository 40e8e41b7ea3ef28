package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.utils.event.Dispatcher
import com.drakeet.multitype.MultiTypeAdapter
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.PageOutLineItemDelegate
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.RemovedItemDelegate
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate.ShortPlayDouYinDelegate
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate.ShortPlayTorbeDorDelegate
import items.EpisodeListItem
import items.LockedItem
import model.PlayInfo
import player.VideoViewHolder

/**
 * The vertical pager of a play's pages: episodes (player pages, or light-layout pages for SDK series), placeholder
 * pages and removed-play pages. It plays the selected page only, tells its PlayerListeners what that page's player
 * does, advances when an episode completes, and sends "viewpager_slide" and "completed_event" to the BlockManager
 * kept as the pager's tag.
 */
class ShortVideoPageView(context: Context) : FrameLayout(context) {

    interface PlayerListener {
        fun onPlayerStart(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerPause(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerResume(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerStop(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerRestart(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerFailed(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerComplete(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?)
        fun onPlayerProgress(playTime: Long?, duration: Long?, progress: Int, extras: MutableMap<String, Any>?)
    }

    val viewPager = ViewPager2(context)
    val pageAdapter = MultiTypeAdapter()
    /** Called with the page item each time a page becomes the selected one. */
    var onPageShown: ((Any) -> Unit)? = null
    /** Called when the selected page is one of the last two. */
    var onNearEnd: (() -> Unit)? = null
    private val listeners = ArrayList<PlayerListener>()
    private var playing: Any? = null
    private var playingView: VideoView? = null
    private var started = false
    private var userDragged = false
    private val relay = Dispatcher.EventListener { event ->
        val player = playingView?.player()
        val position = player?.currentPosition
        val duration = player?.duration
        when (event.code()) {
            2004 -> {
                listeners.forEach {
                    if (started) it.onPlayerResume(position, duration, null) else it.onPlayerStart(position, duration, null)
                }
                started = true
            }
            2005 -> listeners.forEach { it.onPlayerPause(position, duration, null) }
            1005 -> listeners.forEach { it.onPlayerStop(position, duration, null) }
            10003 -> listeners.forEach { it.onPlayerFailed(position, duration, null) }
            3012 -> listeners.forEach {
                it.onPlayerProgress(position, duration, if (duration == null || duration <= 0) 0 else (position!! * 100 / duration).toInt(), null)
            }
            2008 -> {
                listeners.forEach { it.onPlayerComplete(position, duration, null) }
                if (viewPager.currentItem < pageAdapter.itemCount - 1) {
                    (viewPager.tag as? BlockManager)?.sendEvent("completed_event", true)
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }
    }

    init {
        pageAdapter.register(PlayInfo.EpisodeItem::class.java)
            .to(ShortPlayTorbeDorDelegate(), ShortPlayDouYinDelegate())
            .withLinker { _, item -> if (item.isSdkSeries) 1 else 0 }
        pageAdapter.register(EpisodeListItem::class.java, PageOutLineItemDelegate())
        pageAdapter.register(LockedItem::class.java, RemovedItemDelegate())
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = pageAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) userDragged = true
                if (state == ViewPager2.SCROLL_STATE_IDLE) playSelected()
            }

            override fun onPageSelected(position: Int) {
                if (userDragged) (viewPager.tag as? BlockManager)?.sendEvent("viewpager_slide", true)
                userDragged = false
                post { playSelected() }
            }
        })
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun addPlayerListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    /** Shows the list; the selected page keeps playing when it is still the same item. */
    fun setItems(items: List<Any>) {
        pageAdapter.items = items
        pageAdapter.notifyDataSetChanged()
        post { playSelected() }
    }

    private fun playSelected() {
        val position = viewPager.currentItem
        val item = pageAdapter.items.getOrNull(position) ?: return
        if (item === playing) return
        val holder = (viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        // A page still scrolling in has no holder yet: it is played when the scroll settles.
        if (holder == null && !(item is PlayInfo.EpisodeItem && item.isSdkSeries)) return
        stopPlaying()
        playing = item
        started = false
        onPageShown?.invoke(item)
        if (position >= pageAdapter.items.size - 2) onNearEnd?.invoke()
        if (item is PlayInfo.EpisodeItem && item.isSdkSeries) {
            item.shouldBind = true
            pageAdapter.notifyItemChanged(position)
            return
        }
        val videoView = (holder as? VideoViewHolder)?.videoView ?: return
        playingView = videoView
        videoView.controller()?.addPlaybackListener(relay)
        videoView.startPlayback()
    }

    private fun stopPlaying() {
        (playing as? PlayInfo.EpisodeItem)?.takeIf { it.isSdkSeries }?.let {
            it.shouldBind = false
            pageAdapter.items.indexOf(it).takeIf { i -> i >= 0 }?.let { i -> pageAdapter.notifyItemChanged(i) }
        }
        playingView?.let {
            it.stopPlayback()
            it.controller()?.removePlaybackListener(relay)
        }
        playingView = null
    }
}
