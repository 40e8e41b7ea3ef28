/*
 * Shows the episode's cover image in a full-size ImageView until playback starts. Each
 * view_holder_bind with true resets the loading and loaded flags and loads coverUrl from the
 * EpisodeItem service, so a recycled view reloads for its new item. A player_start or
 * player_resume play_back_event hides the view again. Between binds, the two flags stop
 * overlapping or repeated loads, and a failed load hides the view.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import model.PlayInfo as AlbumPage
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.torbedor.app.image.api.ImageLoadListener
import com.torbedor.app.image.api.ImageSource
import com.torbedor.app.image.api.loadImage
import com.torbedor.app.view.block.Block

class DouYinCoverBlock : Block() {

    private var loading = false

    private var loaded = false

    private fun getCoverUrl() : String? {
        val item = getService(AlbumPage.EpisodeItem::class.java)
        return item?.coverUrl
    }

    private fun loadCover() {
        val imageView = getView() ?: return
        // Is null when no EpisodeItem service is registered, and is passed to loadImage as is.
        val url = getCoverUrl()

        val activity = imageView.context as? Activity
        // Skips loading, and leaves visibility unchanged, when the view's context is not an
        // Activity or that Activity is destroyed.
        if (activity == null || activity.isDestroyed) return

        // Set visible before the flag checks, so a repeat call during loading or after success
        // still shows the cover.
        getView()?.visibility = View.VISIBLE

        if (loading) {
            return
        }

        if (loaded) {
            return
        }
        loading = true
        imageView.loadImage(url) {
            this.setListener(object : ImageLoadListener {
                override fun onLoadFailed(resource: Any?, prepare: Boolean, e: Exception?) {
                    getView()?.visibility = View.GONE
                    // Clears only loading, so a later loadCover call can try again.
                    loading = false
                }

                override fun onLoadSuccess(
                    resource: Any?,
                    image: Any,
                    imageSource: ImageSource,
                    isFirstResource: Boolean
                ) {
                    loading = false
                    loaded = true
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        observeEvent("view_holder_bind", Boolean::class.java).subscribe { onViewHolderBind(this, it) }
        observeEvent("play_back_event", String::class.java).subscribe { onPlayBackEvent(this,it) }
    }

    companion object {
        private fun onViewHolderBind(block: DouYinCoverBlock, flag: Boolean?) {
            if (flag != true) return
            // Reset so that loadCover starts a fresh load for the rebound item, even if the
            // previous load is still running or has finished.
            block.loading = false
            block.loaded = false
            block.loadCover()
        }

        private fun onPlayBackEvent(block: DouYinCoverBlock, event: String?) {
            when (event) {
                "player_start",
                "player_resume" -> {
                    block.hideCover()
                }
            }
        }
    }

    fun hideCover() {
        // Any error thrown while hiding is swallowed.
        try {
            getView()?.visibility = View.GONE
        } catch (e: Throwable) {}
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        val contentView = ImageView(parent?.context)
        // FIT_CENTER keeps the image's aspect ratio and centers it inside the full-size view.
        contentView.scaleType = ImageView.ScaleType.FIT_CENTER
        contentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = android.view.Gravity.CENTER
        }
        return contentView
    }
}
