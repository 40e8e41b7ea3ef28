package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.torbedor.app.net.api.GenericResult
import com.torbedor.app.net.api.Method
import com.torbedor.app.net.api.httpCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /** Runs [block] off the main thread, then [onSuccess] with its result or [onError] on the main thread. */
    fun <T> launchRequest(block: suspend () -> T, onSuccess: (T) -> Unit, onError: (Exception) -> Unit) {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    /** Sends [params] to [url] (form body for POST, query for GET); the body is read as T. */
    suspend inline fun <reified T> post(url: String, method: Method, params: MutableMap<String, String>): GenericResult<T> =
        httpCall(method, url, object : TypeToken<T>() {}.type) { setParams(params) }
}
