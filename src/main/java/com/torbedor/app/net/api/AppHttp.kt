/*
 * Implements IHttp over HttpURLConnection and Gson. execute resolves the request URL against a
 * host path read from preferences that setHost writes. It encodes the parameters as a GET query or
 * a POST form body, sends them and returns the answer as UTF-8 text. Each failing stage maps to
 * its own exception: build, request, response status, and parse in parseResponse. The default url
 * parameters live in urlParams, which notifyUrlParams fills and which every access reads or writes
 * under its lock.
 */
package com.torbedor.app.net.api

import android.content.Context
import com.google.gson.Gson
import com.torbedor.iReader.app.APP
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * The app's IHttp. Host paths come from the "net_hosts" setting (SharedPreferences): a value per IHttp.Host name,
 * else the "ALL" value, else this machine, [DEFAULT_HOST].
 */
class AppHttp : IHttp {

    companion object {
        const val PREFS = "net_hosts"
        const val ALL = "ALL"
        const val DEFAULT_HOST = "http://127.0.0.1"

        /** Points [host] (every host when null) at [url], e.g. the stub server's baseUrl(). */
        @JvmStatic
        @JvmOverloads
        fun setHost(url: String, host: IHttp.Host? = null) {
            // A null host writes the ALL key. commit writes synchronously, so a getHostPath call
            // right after it sees the value.
            prefs().edit().putString(host?.name ?: ALL, url).commit()
        }

        private fun prefs() = APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    private val gson = Gson()
    private val urlParams = LinkedHashMap<String, String>()

    override fun notifyUrlParams() {
        // Without an app context the default parameters stay as they were.
        val context = APP.getAppContext() ?: return
        synchronized(urlParams) {
            urlParams.clear()
            urlParams["pkg"] = context.packageName
            // The version is "" when the lookup throws or gives null.
            urlParams["ver"] = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull() ?: ""
        }
    }

    /**
     * Returns null for a null or empty map. Only values are encoded, never keys, e.g. {b=2, a="x
     * y"} with sorting and encoding gives "a=x+y&b=2".
     */
    override fun convertParamsToUrl(params: Map<String, String>?, chineseEncode: Boolean, ascSort: Boolean): String? {
        if (params.isNullOrEmpty()) return null
        val entries = if (ascSort) params.entries.sortedBy { it.key } else params.entries.toList()
        return entries.joinToString("&") {
            it.key + "=" + if (chineseEncode) URLEncoder.encode(it.value, "UTF-8") else it.value
        }
    }

    override fun appendUrlParams(url: String?, params: Map<String, String>?): String? {
        if (url == null) return null
        // With no params, the default parameters are used, filled first if empty. They are copied
        // under the lock so a concurrent notifyUrlParams can't change them mid-encode. If no query
        // results, the url comes back unchanged.
        val query = convertParamsToUrl(params ?: synchronized(urlParams) {
            if (urlParams.isEmpty()) notifyUrlParams()
            HashMap(urlParams)
        }) ?: return url
        return appendQuery(url, query)
    }

    /**
     * Lookup order: the host's own name, then ALL, then DEFAULT_HOST.
     */
    override fun getHostPath(host: IHttp.Host): String =
        prefs().let { it.getString(host.name, null) ?: it.getString(ALL, null) } ?: DEFAULT_HOST

    @Throws(HttpParseException::class)
    @Suppress("UNCHECKED_CAST")
    override fun <T> parseResponse(json: String?, type: Type): T? {
        // A String target returns the raw text without Gson. Other Gson failures become
        // HttpParseException with code -1.
        if (type == String::class.java) return json as T?
        try {
            return gson.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            throw HttpParseException(-1, e.message, e)
        }
    }

    override fun buildUrl(host: String, path: String): String = host.trimEnd('/') + "/" + path.trimStart('/')

    /**
     * Paths without a leading slash and other schemes give null, which execute turns into
     * HttpBuildException.
     */
    override fun resolveUrl(url: String): String? = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("/") -> buildUrl(getHostPath(), url)
        else -> null
    }

    /** Sends [request] and returns the answer's text; throws the HttpException of the stage that failed. */
    fun execute(method: Method, request: HttpRequest): String {
        val query = convertParamsToUrl(request.params)
        val url = try {
            val resolved = resolveUrl(request.url) ?: throw HttpBuildException(-1, "bad url: ${request.url}")
            URL(if (method == Method.GET && query != null) appendQuery(resolved, query) else resolved)
        } catch (e: MalformedURLException) {
            throw HttpBuildException(-1, e.message, e)
        }
        // Opening the connection and writing the POST body happen here, before the status is read.
        // Any IOException at this stage becomes HttpRequestException with code -1.
        val connection = try {
            (url.openConnection() as HttpURLConnection).apply {
                requestMethod = method.name
                connectTimeout = 10_000
                readTimeout = 10_000
                if (method == Method.POST) {
                    doOutput = true
                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    outputStream.use { it.write((query ?: "").toByteArray()) }
                }
            }
        } catch (e: IOException) {
            throw HttpRequestException(-1, e.message, e)
        }
        try {
            val status = try {
                connection.responseCode
            } catch (e: IOException) {
                throw HttpRequestException(-1, e.message, e)
            }
            // A non-2xx status throws HttpResponseException carrying the status and reason phrase.
            // The finally block disconnects on every outcome.
            if (status !in 200..299) throw HttpResponseException(status, connection.responseMessage)
            return try {
                connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            } catch (e: IOException) {
                throw HttpRequestException(status, e.message, e)
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Adds "?" when the url has none and "&" otherwise, e.g. "/a?x=1" with "y=2" gives
     * "/a?x=1&y=2".
     */
    private fun appendQuery(url: String, query: String) = url + (if (url.contains('?')) "&" else "?") + query
}
