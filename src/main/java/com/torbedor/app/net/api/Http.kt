package com.torbedor.app.net.api

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

enum class Method { GET, POST }

/** A request being built: its url and parameters (query for GET, form body for POST). */
class HttpRequest(url: String = "") {
    var url: String = url
        private set
    val params = LinkedHashMap<String, String>()

    fun setUrl(url: String) {
        this.url = url
    }

    fun setParams(params: MutableMap<String, String>) {
        this.params.clear()
        this.params.putAll(params)
    }

    fun addParam(key: String, value: Any) {
        params[key] = value.toString()
    }
}

private val http: AppHttp by lazy { AppHttp() }

/** The app's one IHttp. */
fun getHttp(): IHttp = http

/** Sends a request on the IO dispatcher and wraps the answer for a body of [type]. */
suspend fun <T> httpCall(method: Method, url: String, type: Type, block: HttpRequest.() -> Unit): GenericResult<T> =
    withContext(Dispatchers.IO) {
        GenericResult<T>(http.execute(method, HttpRequest(url).apply(block)), type)
    }

/** GET [url] with the parameters [block] adds; the body is read as T. */
suspend inline fun <reified T> httpGeneric(url: String, noinline block: HttpRequest.() -> Unit): GenericResult<T> =
    httpCall(Method.GET, url, object : TypeToken<T>() {}.type, block)
