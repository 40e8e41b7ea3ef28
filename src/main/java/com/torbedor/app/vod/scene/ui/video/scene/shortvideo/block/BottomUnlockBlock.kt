/*
 * Shows an unlock bar under an episode, inflated from view_unlock_bottom and hidden until
 * refreshViews runs. Its state comes from the EpisodeItem fetched through getService, and every
 * path returns early while no such service is registered. refreshViews fills the unlock text, the
 * current index and a tip, and it hides the bar once the item is fully unlocked. It runs on
 * video_view_bind, on view_holder_bind with true, and after the unlock counts change. Taps on the
 * bar are not handled here; they are posted as an on_click event carrying unlock_click.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import model.PlayInfo as AlbumPage
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.analytics.SensorsDataAutoTrackHelper
import com.torbedor.analytics.SensorsDataInstrumented
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.R

open class BottomUnlockBlock : Block() {
    var rootView: View? = null

    var unlockLayout: LinearLayout? = null
    var unlockText: TextView? = null
    var indexText: TextView? = null
    var tipText: TextView? = null

    private fun setupClickListener() {
        unlockLayout?.setOnClickListener(View.OnClickListener { v: View? ->
            onUnlockClick(
                this,
                v
            )
        })
    }

    @Suppress("unused")
    fun unlock() {
        val item = getService(AlbumPage.EpisodeItem::class.java) ?: return
        // Adds counts only for an item that is neither locked nor fully unlocked;
        // onRefreshLockStatus uses the opposite isLocked test.
        if (!item.isLocked && !item.isFullyUnlocked) {
            // Counts episodes from the current one to endIndex inclusive, e.g. currentIndex 3 and
            // endIndex 10 give 8.
            val remainCount = item.endIndex - item.currentIndex + 1
            // Grants at most what is available: with 5 available and 8 remaining, 5 are added;
            // with 20 available, 8 are added.
            val unlockCount = if (item.availableUnlockCount < remainCount) item.availableUnlockCount.toInt() else remainCount
            item.unlockedCount += unlockCount

            refreshViews()
        }

        // Posted whenever an item exists, even when the check above skipped the update.
        postEvent("unlock_success", true)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Registers this block so others sharing the BlockManager can fetch it with getService.
        registerService(this)

        setupClickListener()

        observeEvent("video_view_bind", Boolean::class.java).subscribe { onVideoViewBind(this, it) }
        observeEvent("view_holder_bind", Boolean::class.java).subscribe { onViewHolderBind(this, it) }
        observeEvent("refresh_lock_status", Boolean::class.java).subscribe { onRefreshLockStatus(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        // parent must not be null; the inflater argument is not used, and one is built from
        // parent's context instead.
        rootView = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_unlock_bottom, parent, false)
        unlockLayout = rootView?.findViewById<LinearLayout>(R.id.li_unlock)
        unlockText = rootView?.findViewById<TextView>(R.id.tv_unlock)
        indexText = rootView?.findViewById<TextView>(R.id.tv_index)
        tipText = rootView?.findViewById<TextView?>(R.id.tv_tip)

        // Starts hidden so nothing shows before refreshViews has item data.
        rootView?.setVisibility(View.GONE)

        return rootView
    }

    @SuppressLint("SetTextI18n")
    fun refreshViews() {
        val item = getService(AlbumPage.EpisodeItem::class.java) ?: return
        val rest = item.endIndex - item.currentIndex + 1
        // Uses the same minimum as unlock, kept as a Long for the text.
        val unlockCount = if (item.availableUnlockCount < rest) item.availableUnlockCount else rest.toLong()

        unlockText?.let {
            // A null or empty unlockTitle falls back to default text that includes unlockCount.
            it.text = if (item.unlockTitle.isNullOrEmpty()) "免费解锁${unlockCount}集" else item.unlockTitle
        }

        indexText?.let {
            it.text = "当前剧集为第${item.currentIndex}集"
        }
        tipText?.let {
            // adTipText is tested with isEmpty alone, so it is treated as non-null here.
            it.text = if (item.adTipText.isEmpty()) "看广告解锁后续精彩内容" else item.adTipText
        }

        rootView?.visibility = if (item.isFullyUnlocked) View.GONE else View.VISIBLE
    }

    companion object {
        @SensorsDataInstrumented
        private fun onUnlockClick(block: BottomUnlockBlock, view: View?) {
            block.postEvent("on_click", "unlock_click")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onVideoViewBind(block: BottomUnlockBlock, flag: Boolean?) {
            block.refreshViews()
        }

        private fun onViewHolderBind(block: BottomUnlockBlock, flag: Boolean?) {
            // Only a true flag refreshes; null or false is ignored.
            if (flag != true) return
            block.refreshViews()
        }

        private fun onRefreshLockStatus(block: BottomUnlockBlock, flag: Boolean?) {
            if (flag != true) return
            val item = block.getService(AlbumPage.EpisodeItem::class.java) ?: return
            // Acts only on a locked item that is not yet fully unlocked, then adds the same capped
            // count as unlock.
            if (!item.isLocked || item.isFullyUnlocked) return
            val remainCount = item.endIndex - item.currentIndex + 1
            val unlockCount = if (item.availableUnlockCount < remainCount) item.availableUnlockCount.toInt() else remainCount
            item.unlockedCount += unlockCount
            block.refreshViews()
        }
    }
}
