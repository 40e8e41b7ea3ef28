package com.torbedor.app.vod.scene.ui.video.scene.shortvideo

import android.content.Context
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
 * The vertical pager of a play's pages. It plays the selected page only (a light-layout page by binding it), tells
 * its PlayerListeners what that player does, moves on when an episode completes, and sends "viewpager_slide" and
 * "completed_event" to the BlockManager kept as the pager's tag.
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
    var onPageShown: ((Any) -> Unit)? = null
    /** Called when one of the last two pages is shown. */
    var onNearEnd: (() -> Unit)? = null
    private val listeners = ArrayList<PlayerListener>()
    private var playing: Any? = null
    private var playingView: VideoView? = null
    private var started = false
    private var userDragged = false
    private val relay = Dispatcher.EventListener { event ->
        val player = playingView?.player()
        val at = player?.currentPosition ?: 0
        val duration = player?.duration ?: 0
        when (event.code()) {
            2004 -> listeners.forEach { if (started) it.onPlayerResume(at, duration, null) else it.onPlayerStart(at, duration, null) }
            2005 -> listeners.forEach { it.onPlayerPause(at, duration, null) }
            1005 -> listeners.forEach { it.onPlayerStop(at, duration, null) }
            10003 -> listeners.forEach { it.onPlayerFailed(at, duration, null) }
            3012 -> listeners.forEach { it.onPlayerProgress(at, duration, if (duration > 0) (at * 100 / duration).toInt() else 0, null) }
            2008 -> {
                listeners.forEach { it.onPlayerComplete(at, duration, null) }
                if (viewPager.currentItem < pageAdapter.itemCount - 1) {
                    (viewPager.tag as? BlockManager)?.sendEvent("completed_event", true)
                    viewPager.currentItem += 1
                }
            }
        }
        if (event.code() == 2004) started = true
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
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addPlayerListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun setItems(items: List<Any>) {
        pageAdapter.items = items
        pageAdapter.notifyDataSetChanged()
        post { playSelected() }
    }

    private fun playSelected() {
        val position = viewPager.currentItem
        val item = pageAdapter.items.getOrNull(position) ?: return
        val sdk = item is PlayInfo.EpisodeItem && item.isSdkSeries
        val holder = (viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        // A page still scrolling in has no holder yet: it is played when the scroll settles.
        if (item === playing || holder == null && !sdk) return
        (playing as? PlayInfo.EpisodeItem)?.takeIf { it.isSdkSeries }?.let {
            it.shouldBind = false
            val at = pageAdapter.items.indexOf(it)
            if (at >= 0) pageAdapter.notifyItemChanged(at)
        }
        playingView?.let {
            it.stopPlayback()
            it.controller()?.removePlaybackListener(relay)
        }
        playing = item
        playingView = (holder as? VideoViewHolder)?.videoView
        started = false
        onPageShown?.invoke(item)
        if (position >= pageAdapter.items.size - 2) onNearEnd?.invoke()
        if (sdk) {
            (item as PlayInfo.EpisodeItem).shouldBind = true
            pageAdapter.notifyItemChanged(position)
        }
        playingView?.let {
            it.controller()?.addPlaybackListener(relay)
            it.startPlayback()
        }
    }
}
