/*
 * Request builder that sets a fixed URL on an HttpRequest and then runs the wrapped builder.
 * Because the builder runs second, it can add to or change the request after the URL is set.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import com.torbedor.app.net.api.HttpRequest

class ReportPlayStatusPageFetch  (
    private val url: String,
    private val builder: (HttpRequest) -> Unit
) : (HttpRequest) -> Unit {
    override fun invoke(fetch: HttpRequest) {
        fetch.setUrl(url)
        builder(fetch)
    }
}
