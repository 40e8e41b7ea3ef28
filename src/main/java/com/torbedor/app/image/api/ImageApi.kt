package com.torbedor.app.image.api

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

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

private val loader = Executors.newSingleThreadExecutor { Thread(it, "image-loader").apply { isDaemon = true } }

/**
 * Loads the image at url (http, https or file) into this view (an ImageView shows it), then tells the request's
 * listener on the main thread.
 */
fun View.loadImage(url: String?, block: ImageRequest.() -> Unit) {
    val request = ImageRequest(url).apply(block)
    val view = this
    loader.execute {
        val result: Any = try {
            if (url.isNullOrEmpty()) throw IOException("no image url")
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("not an image: $url")
            BitmapDrawable(view.resources, bitmap)
        } catch (e: Exception) {
            e
        }
        Handler(Looper.getMainLooper()).post {
            if (result is Drawable) {
                (view as? ImageView)?.setImageDrawable(result)
                request.listener?.onLoadSuccess(url, result, ImageSource.NETWORK, true)
            } else {
                request.listener?.onLoadFailed(url, false, result as Exception)
            }
        }
    }
}
