package com.torbedor.app.image.api

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley

enum class ImageSource { NETWORK }

interface ImageLoadListener {
    fun onLoadSuccess(resource: Any?, image: Any, imageSource: ImageSource, isFirstResource: Boolean)

    fun onLoadFailed(resource: Any?, prepare: Boolean, e: Exception?)
}

class ImageRequest internal constructor(val url: String?) {
    internal var listener: ImageLoadListener? = null

    fun setListener(listener: ImageLoadListener) {
        this.listener = listener
    }
}

/**
 * Loads the image at url (http, https or file) through the app's VolleyLoader, with no cache file, into this view (an
 * ImageView shows it), then tells the request's listener on the main thread.
 */
fun View.loadImage(url: String?, block: ImageRequest.() -> Unit) {
    val request = ImageRequest(url).apply(block)
    val view = this
    VolleyLoader.getInstance().get(url, null, object : ImageListener {
        override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
            val drawable = BitmapDrawable(view.resources, response.mBitmap)
            (view as? ImageView)?.setImageDrawable(drawable)
            request.listener?.onLoadSuccess(url, drawable, ImageSource.NETWORK, true)
        }

        override fun onErrorResponse(error: ErrorVolley) {
            request.listener?.onLoadFailed(url, false, error)
        }
    }, 0, 0)
}
