/*
 * Declares the HTTP helper contract: encoding and appending URL parameters, looking up a path for
 * each Host, building and resolving URLs, and parsing response JSON into a reflected Type. The
 * deprecated members forward to their replacements, passing true for both encoding and sorting.
 */
package com.torbedor.app.net.api

import java.lang.reflect.Type

interface IHttp {

    companion object {
        /**
         * 模块标识名
         */
        const val MODULE_NAME = "net"
        /**
         * This expands to "/main/net/http".
         */
        const val BASE_PATH = "/main/$MODULE_NAME/http"
    }

    enum class Host { PHP, UC, H5, READ, EVA }

    fun notifyUrlParams()

    @Deprecated("重命名为notifyUrlParams")
    fun notifyUrlLegacy() = notifyUrlParams()

    fun convertParamsToUrl(
        params: Map<String, String>?, chineseEncode: Boolean = true, ascSort: Boolean = true
    ): String?

    @Deprecated("使用 convertParamsToUrl 替代")
    fun convertParamsToUrlLegacy(params: Map<String, String>?) = convertParamsToUrl(params, true, true)

    fun appendUrlParams(url: String? = null, params: Map<String, String>? = null): String?

    fun getHostPath(host: Host = Host.PHP): String

    @Throws(HttpParseException::class)
    fun <T> parseResponse(json: String?, type: Type): T?

    fun buildUrl(host: String, path: String): String

    fun resolveUrl(url: String): String?
}
