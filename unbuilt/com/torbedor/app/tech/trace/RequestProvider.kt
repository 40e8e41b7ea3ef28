/*
 * The companion forwards calls to a replaceable provider that starts as RequestProviderImpl, and
 * setProvider swaps it for every later call.
 */
package com.torbedor.app.tech.trace

import com.torbedor.app.net.api.HttpException

interface RequestProvider {

    companion object {
        private var provider: RequestProvider? = RequestProviderImpl()

        fun setProvider(provider: RequestProvider) {
            this.provider = provider
        }

        suspend fun requestBlackList(): Map<String, Int> {
            // A null provider or a null blacklist yields an empty map, whereas fetchData returns
            // null in the same case.
            return provider?.fetchBlackList() ?: mapOf()
        }

        @Throws(HttpException::class)
        suspend fun fetchData(): RequestData? {
            return provider?.fetchData()
        }
    }

    @Throws(HttpException::class)
    suspend fun fetchData(): RequestData?

    suspend fun fetchBlackList(): Map<String, Int>?
}
