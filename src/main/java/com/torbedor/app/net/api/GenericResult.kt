/*
 * Wraps a raw response string and decodes it as JSON on first use, exposing code, msg and a body
 * parsed into the given Type, each cached after its first read. The body getters return or throw
 * based on code matching SUCCESS_CODE unless force is set.
 */
package com.torbedor.app.net.api

import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class GenericResult<Body>(val origin: String?, private val type: Type) {

    companion object {
        const val SUCCESS_CODE = 0
        const val DEFAULT_CODE = -1
    }

    private var parseError: HttpParseException? = null

    private val jsonLazy: Lazy<JSONObject> = lazy {
        try {
            JSONObject(origin ?: "")
        } catch (e: JSONException) {
            // A null or malformed origin becomes an empty object, so code falls back to
            // DEFAULT_CODE and msg to an empty string.
            JSONObject()
        }
    }

    private val codeLazy: Lazy<Int> = lazy {
        json.optInt("code", DEFAULT_CODE)
    }

    private val msgLazy: Lazy<String> = lazy {
        json.optString("msg")
    }

    private val bodyLazy: Lazy<Body?> = lazy {
        try {
            getHttp().parseResponse<Body>(json.optString("body"), type)
        } catch (e: HttpParseException) {
            // The failure is stored instead of thrown so getBodyOrThrow can rethrow it, and the
            // lazy caches null, so parsing is not retried.
            setParseError(e)
            null
        }
    }


    val json get() = jsonLazy.value
    val code get() = codeLazy.value
    val msg get() = msgLazy.value
    val body get() = bodyLazy.value

    private fun setParseError(e: HttpParseException) {
        this.parseError = e
    }

    fun getBodyOrNull(force: Boolean = false): Body? {
        return if (force || code == SUCCESS_CODE) {
            body
        } else null
    }

    @Throws(HttpParseException::class)
    fun getBodyOrThrow(force: Boolean = false): Body {
        return if (force || code == SUCCESS_CODE) {
            body ?: throw parseError ?: HttpParseException(code, "body == null")
        } else throw HttpParseException(code, msg)
    }

}
