/*
 * Reports playback analytics for the short-play detail page. On init it clears the immersive flag
 * and turns pager swipes and completion events into "click_play_content" events, labelled manual
 * or automatic. It also registers a player listener whose only active callback sends a
 * "get_play_content" event 250 ms after each start. trackEvent builds every report from the
 * episode at the pager's current position and hands it to TaskReporter.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block

import android.annotation.SuppressLint
import android.text.TextUtils

import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailViewModel
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.ShortVideoPageView
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.ImmerseBlock
import com.torbedor.iReader.adThird.TaskReporter
import model.PlayInfo as AlbumPage

import org.json.JSONObject

@SuppressLint("CheckResult")
class SceneBlock(val feedFragment: ShortPlayDetailFragment, val viewModel: ShortPlayDetailViewModel) : Block() {

    override fun onInitComplete() {
        super.onInitComplete()

        // Each init starts this page with the immersive flag cleared.
        ImmerseBlock.setImmersive(false)

        // Both subscriptions ignore the payload, so a false event is tracked the same as a true
        // one.
        observeEvent("viewpager_slide", Boolean::class.java).subscribe {
            trackEvent("click_play_content", "滑动", "", "", "手动滑动")
        }

        observeEvent("completed_event", Boolean::class.java).subscribe {
            trackEvent("click_play_content", "滑动", "", "", "自动滑动")
        }

        getService(ShortVideoPageView::class.java)?.addPlayerListener(object : ShortVideoPageView.PlayerListener {

            override fun onPlayerStart(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {
                // The episode is read when the delayed post runs, not when playback starts. A null
                // containerLayout drops the event.
                feedFragment.containerLayout?.postDelayed({
                    trackEvent("get_play_content", "剧集内容", "", "", "")
                }, 250)
            }

            override fun onPlayerPause(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerResume(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerStop(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerRestart(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerFailed(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerComplete(playTime: Long?, duration: Long?, extras: MutableMap<String, Any>?) {}

            override fun onPlayerProgress(playTime: Long?, duration: Long?, progress: Int, extras: MutableMap<String, Any>?) {}

        })
    }

    private fun trackEvent(eventName: String, position: String, windowName: String, button: String, action: String) {
        try {
            val params = JSONObject()
            // Takes the adapter entry at the pager's current index. An out-of-range index or an
            // entry that is not an EpisodeItem yields null, and the report is still sent.
            val item = getService(ShortVideoPageView::class.java)?.let { view ->
                try {
                    view.pageAdapter.items[view.viewPager.currentItem] as? AlbumPage.EpisodeItem
                } catch (_: Exception) {
                    null
                }
            }

            if (!TextUtils.isEmpty(position)) {
                params.put("position", position)
            }

            // With no item these values are null, and JSONObject.put with a null value removes the
            // key, so the report goes out without these three fields.
            params.put("duanju_name", item?.name)
            params.put("duanju_id", item?.albumId?.toString())
            params.put("juji_id", item?.episodeId?.toString())

            // Empty optional arguments are left out rather than sent as empty strings. The callers
            // here pass only position and action.
            if (!TextUtils.isEmpty(windowName)) {
                params.put("window_name", windowName)
            }

            if (!TextUtils.isEmpty(button)) {
                params.put("button", button)
            }

            if (!TextUtils.isEmpty(action)) {
                params.put("action", action)
            }

            TaskReporter.trackEvent(eventName, params)
        } catch (e: Exception) {
            // 忽略异常
        }
    }

}
