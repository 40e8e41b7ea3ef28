/*
 * Shows the media source's cover image over the video area and hides it once playback shows
 * frames. Binding a new data source resets the load flags and starts a load. Events from the bound
 * controller's dispatcher then hide the cover or show it again, and a new surface triggers a
 * pre-render attempt. isLoading and loadSucceeded allow at most one request in flight and stop
 * reloading after a success, so later retries only make the view visible again. DisplayModeHelper
 * gets the parent container and the image's aspect ratio, so the cover follows the VideoView's
 * display mode.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.bytedance.playerkit.player.playback.DisplayModeHelper
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.playback.VideoView
import com.bytedance.playerkit.player.source.MediaSource
import com.bytedance.playerkit.utils.L
import com.bytedance.playerkit.utils.event.Dispatcher
import com.bytedance.playerkit.utils.event.Event
import com.torbedor.app.image.api.ImageLoadListener
import com.torbedor.app.image.api.ImageSource
import com.torbedor.app.image.api.loadImage
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.PreRenderHelper

class TorbeDorCoverBlock : VideoViewListenerBlock() {

    /**
     * Sizes the cover inside the container set in onCreateView, using the aspect ratio set after
     * each successful load.
     */
    private val displayModeHelper = DisplayModeHelper()
    private var isLoading = false
    private var loadSucceeded = false
    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?): View {
        val view = ImageView(group?.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        // group must be a FrameLayout or null; any other parent type throws ClassCastException at
        // this cast.
        displayModeHelper.setContainerView((group as FrameLayout?))
        return view
    }

    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onViewCreated() {
        super.onViewCreated()
        val videoView = getService(VideoView::class.java)
        // Registering as a listener is what makes the data-source, controller and surface
        // callbacks below reach this block.
        videoView?.addVideoViewListener(this)
    }

    override fun onVideoViewBindDataSource(dataSource: MediaSource?) {
        super.onVideoViewBindDataSource(dataSource)
        // Clearing both flags lets a new source load its own cover even if the previous cover
        // loaded.
        isLoading = false
        loadSucceeded = false
        loadCover()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onVideoViewBindController(controller: PlaybackController?) {
        // Paired with the removal on unbind, so a replaced controller stops driving this cover.
        controller?.addPlaybackListener(playbackListener)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onVideoViewUnbindController(controller: PlaybackController?) {
        controller?.removePlaybackListener(playbackListener)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onSurfaceAvailable(surface: Surface?, width: Int, height: Int) {
        val videoView = getService(VideoView::class.java) ?: return
        // Pre-render is tried only while no player is attached; with a player, playback events
        // decide instead.
        if (videoView.player() != null) return
        // A successful pre-render hides the cover; a failure shows it again through retryCover.
        when (PreRenderHelper.PreRenderChecker.tryPreRender(videoView)) {
            true -> {
                L.d(this, "onSurfaceAvailable", videoView, surface, "xiaoming preRender success")
                hideCover()
            }

            false -> {
                L.d(this, "onSurfaceAvailable", videoView, surface, "xiaoming preRender failed")
                retryCover()
            }
        }
    }

    /**
     * Kept as one instance so the exact listener added on bind can be removed on unbind.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private val playbackListener = Dispatcher.EventListener { event: Event ->
        onPlaybackEvent(event)
    }

    // 根据播放事件码显示或隐藏封面
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun onPlaybackEvent(event: Event) {
        // 1001 hides the cover only while the player is in a playback state and shows it
        // otherwise. 1003 hides it only while paused. 3004 hides it. 20001, 1005, 1006 and 10003
        // show it. 10002 shows it unless the player is in a playback state. Other codes change
        // nothing.
        when (event.code()) {
            1001 -> {
                val videoView = getService(VideoView::class.java)
                val player = videoView?.player()
                if (player != null && player.isInPlaybackState) {
                    hideCover()
                } else {
                    retryCover()
                }
            }

            1003 -> {
                val videoView = getService(VideoView::class.java)
                val player = videoView?.player()
                if (player != null && player.isPaused) {
                    hideCover()
                }
            }

            3004 ->
                hideCover()

            20001 ->
                retryCover()

            1005, 1006, 10003 -> {
                retryCover()
            }

            10002 -> {
                val videoView = getService(VideoView::class.java)
                val player = videoView?.player()
                if (player != null && player.isInPlaybackState) {
                    return
                }
                retryCover()
            }
        }
    }


    private fun getCoverUrl(): String? {
        return getService(VideoView::class.java)?.dataSource?.coverUrl
    }

    fun hideCover() {
        // Any error from changing the visibility is swallowed, so callers never see it.
        try {
            getView()?.visibility = View.GONE
        } catch (t: Throwable) {
        }
    }

    fun retryCover() {
        // After a successful load this only makes the view visible again; after a failure it
        // requests the image anew.
        loadCover()
    }

    protected fun loadCover() {
        val imageView = getView() ?: return
        val coverUrl = getCoverUrl()
        // With no view, a non-Activity context or a destroyed Activity, nothing happens and the
        // visibility stays unchanged.
        val activity = imageView.context as? Activity ?: return
        if (activity.isDestroyed) {
            return
        }
        // Visibility is set before the flag check, so a retry re-shows an already loaded cover
        // without loading it again.
        getView()?.visibility = View.VISIBLE
        // A request in flight or a cover already loaded blocks a second request.
        if (isLoading || loadSucceeded) {
            return
        }
        isLoading = true

        imageView.loadImage(coverUrl) {
            setListener(object : ImageLoadListener {
                override fun onLoadFailed(source: Any?, isFirst: Boolean, error: Exception?) {
                    Log.e("xiaoming", "onLoadError")
                    // A failure hides the cover and clears isLoading while loadSucceeded stays
                    // false, so the next retry requests the image again.
                    this@TorbeDorCoverBlock.getView()?.visibility = View.GONE
                    isLoading = false
                }

                override fun onLoadSuccess(
                    source: Any?,
                    image: Any,
                    imageSource: ImageSource,
                    isFirst: Boolean
                ) {
                    isLoading = false
                    // The flags are set before the Drawable check, so a non-Drawable result still
                    // counts as loaded but leaves the aspect ratio unchanged.
                    loadSucceeded = true
                    Log.e("xiaoming", "onLoadSuccess")
                    val drawable = image as? Drawable ?: return
                    // The ratio comes from the image's intrinsic pixel size, so the cover is
                    // fitted like a frame of that shape.
                    displayModeHelper.setDisplayAspectRatio(
                        DisplayModeHelper.calDisplayAspectRatio(
                            drawable.intrinsicWidth, drawable.intrinsicHeight, 0f
                        )
                    )
                    // The VideoView's current display mode is applied so the cover is scaled the
                    // same way as the video.
                    this@TorbeDorCoverBlock.getService(VideoView::class.java)
                        ?.let { videoView -> displayModeHelper.setDisplayMode(videoView.displayMode) }
                }
            })
        }
    }
}
