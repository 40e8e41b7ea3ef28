/*
 * Sealed base for network errors carrying a numeric code, with stage taken from the concrete
 * subclass; an HttpParseException, for example, reports STAGE_PARSE, which is 4.
 */
package com.torbedor.app.net.api

import kotlin.jvm.JvmOverloads

sealed class HttpException @JvmOverloads constructor(
    val code: Int,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    companion object {
        const val STAGE_BUILD = 1
        const val STAGE_REQUEST = 2
        const val STAGE_RESPONSE = 3
        const val STAGE_PARSE = 4  //本地解析
    }

    val stage: Int = when (this) {
        is HttpBuildException -> STAGE_BUILD
        is HttpRequestException -> STAGE_REQUEST
        is HttpResponseException -> STAGE_RESPONSE
        is HttpParseException -> STAGE_PARSE
    }
}
