package com.torbedor.app.image.api

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

enum class ImageSource { MEMORY, NETWORK }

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

private val cache = LruCache<String, Drawable>(32)
private val loader = Executors.newSingleThreadExecutor { Thread(it, "image-loader").apply { isDaemon = true } }
private val main = Handler(Looper.getMainLooper())

/**
 * Loads the image at url (http, https or file) into this view (an ImageView shows it), then tells the request's
 * listener on the main thread. Images are kept in memory by url.
 */
fun View.loadImage(url: String?, block: ImageRequest.() -> Unit) {
    val request = ImageRequest(url).apply(block)
    val view = this
    val cached = url?.let { cache.get(it) }
    if (cached != null) {
        main.post { deliver(view, request, cached, ImageSource.MEMORY) }
        return
    }
    loader.execute {
        val result: Any = try {
            if (url.isNullOrEmpty()) throw IOException("no image url")
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("not an image: $url")
            BitmapDrawable(view.resources, bitmap).also { cache.put(url, it) }
        } catch (e: Exception) {
            e
        }
        main.post {
            if (result is Drawable) deliver(view, request, result, ImageSource.NETWORK)
            else request.listener?.onLoadFailed(url, false, result as Exception)
        }
    }
}

private fun deliver(view: View, request: ImageRequest, image: Drawable, source: ImageSource) {
    (view as? ImageView)?.setImageDrawable(image)
    request.listener?.onLoadSuccess(request.url, image, source, source == ImageSource.NETWORK)
}
