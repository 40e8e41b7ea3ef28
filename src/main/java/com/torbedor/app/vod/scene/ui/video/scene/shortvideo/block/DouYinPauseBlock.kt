/*
 * Shows a centered pause icon over the video and turns taps into play/pause toggles. The icon
 * starts hidden; a "video_pause_show" event shows it and a "video_pause_dismiss" event carrying
 * true hides it. Tapping the icon posts "single_tap_event", which this block also observes; the
 * handler looks up the registered DouYinPauseBlock service and calls togglePlayback. onViewCreated
 * must register the service before any tap, or that lookup finds nothing and the tap is dropped.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.torbedor.app.vod.scene.R
import util.DensityUtil
import model.PlayInfo as AlbumPage

class DouYinPauseBlock : VideoViewListenerBlock() {
    private var pauseIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?): View? {
        // group is force-unwrapped, so a null parent throws here; the layout's root must be an
        // ImageView or the cast throws.
        val imageView = LayoutInflater.from(group!!.context).inflate(R.layout.vevod_pause_layer,group,false) as ImageView

        pauseIcon = imageView

        val iconSize = DensityUtil.dp2px(60).toInt()

        val params = RelativeLayout.LayoutParams(iconSize,iconSize)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.bottomMargin = DensityUtil.dp2px(24).toInt()
        imageView.layoutParams = params

        // The icon stays hidden until the first show event arrives.
        hidePauseIcon()

        return pauseIcon
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        // onSingleTap finds the block to toggle through this registration, not through this.
        registerService(this)

        pauseIcon?.setOnClickListener {
            // Tapping the icon goes through the same event as other single taps, so it reaches
            // togglePlayback the same way.
            postEvent("single_tap_event",true)
        }

        observeEvent("video_pause_dismiss",Boolean::class.java).subscribe { onPauseDismiss(it) }
        observeEvent("video_pause_show",Boolean::class.java).subscribe { onPauseShow(it) }
        observeEvent("single_tap_event",Boolean::class.java).subscribe { onSingleTap(it) }
    }

    private fun onPauseShow(it: Boolean?) {
        showPauseIcon()
    }

    private fun onPauseDismiss(it: Boolean?) {
        // Only an explicit true hides the icon; false or null leaves it as it is.
        if (it == true){
            hidePauseIcon()
        }
    }
    private fun showPauseIcon() {
        pauseIcon?.visibility = View.VISIBLE
    }

    private fun hidePauseIcon() {
        pauseIcon?.visibility = View.GONE
    }

    fun togglePlayback() {
        // Both services come from the service registry; if either is missing, or the episode is
        // not playable, the tap has no effect.
        val layoutController = getService(ISeriesLightLayout::class.java) ?: return
        val item = getService(AlbumPage.EpisodeItem::class.java) ?: return
        if (item.isPlayable()){
            layoutController.pauseOrPlay()
        }
    }

    private fun onPlayStateChanged(playWhenReady: Boolean) {

    }

    private fun onSingleTap(flag: Boolean?) {
        // 单击交给已注册的暂停块处理
        getService(DouYinPauseBlock::class.java)?.togglePlayback()
    }

    private fun onResetState() {
    }

}
