/*
 * Request builder that sets the request's params to play_id, play_type and op_type as decimal
 * strings. For example, ReportPlayStatusParams(12, 1, 0) gives play_id=12, play_type=1 and
 * op_type=0.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import com.torbedor.app.net.api.HttpRequest

internal class ReportPlayStatusParams(
    private val playId: Int,
    private val playType: Int,
    private val opType : Int
) : (HttpRequest) -> Unit {
    override fun invoke(fetch: HttpRequest) {
        fetch.setParams(
            mutableMapOf(
                "play_id" to playId.toString(),
                "play_type" to playType.toString(),
                "op_type" to opType.toString()
            )
        )
    }
}
