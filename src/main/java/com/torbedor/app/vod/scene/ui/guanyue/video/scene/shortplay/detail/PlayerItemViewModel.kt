/*
 * Posts signed like and collect toggles for short plays. Each toggle chooses an add or remove
 * endpoint from its flag, appends common URL parameters and a signature, and posts a form naming
 * the resource type and id through launchRequest; the companion obtains the instance scoped to a
 * fragment.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import androidx.lifecycle.ViewModelProvider

import com.torbedor.app.net.api.IHttp
import com.torbedor.app.net.api.Method
import com.torbedor.app.net.api.getHttp
import com.torbedor.iReader.account.UrlSigner
import com.torbedor.iReader.plugin.PluginRely

import signparam.SignParamFormatter

/**
 * 短剧播放 ViewModel
 *
 * 提供单集点赞与整剧收藏的增删接口。
 */
class PlayerItemViewModel : BaseViewModel() {

    /**
     * The URLs below are computed from this value once at construction, so reassigning it later
     * leaves them unchanged.
     */
    var baseUrl: String =
        getHttp().getHostPath(IHttp.Host.PHP)
    val favorAddUrl = baseUrl + "/reading/open/favor/add"
    val favorRemoveUrl = baseUrl + "/reading/open/favor/remove"

    // 短剧收藏增删
    val collectAddUrl = baseUrl + "/reading/open/collect/add"
    val collectRemoveUrl = baseUrl + "/reading/open/collect/remove"

    /**
     * 点赞 / 取消点赞当前单集
     * @param isLiked true=执行点赞(add)，false=执行取消点赞(remove)
     * @param playId  播放ID
     * @param orderId 单集ID(sub_id)
     */
    fun toggleLike(isLiked: Boolean, playId: Int, orderId: Int) {
        launchRequest(
            {
                // For example isLiked=true, playId=12, orderId=3 posts resource_type=episode,
                // resource_id=12, sub_id=3 to favorAddUrl.
                val api = if (isLiked) favorAddUrl else favorRemoveUrl
                val url = PluginRely.appendURLParam(api)
                val header: MutableMap<String, String> = HashMap()
                UrlSigner.sign(url, header)
                // The entries UrlSigner.sign places in header are formatted and joined to the URL
                // with '&'.
                val finalUrl = url + "&" + SignParamFormatter.format(header, "")
                val params: MutableMap<String, String> = mutableMapOf(
                    "resource_type" to "episode",
                    "resource_id" to playId.toString(),
                    "sub_id" to orderId.toString()
                )


                 post<String>(finalUrl, Method.POST, params)

               }, { }, { }
        )
    }

    companion object {
        /**
         * 根据 ShortPlayDetailFragment 实例创建或获取当前播放条目的 ViewModel
         */
        fun obtainViewModel(feedFragment: ShortPlayDetailFragment): PlayerItemViewModel {
            // Keyed to the fragment's ViewModelStore, so repeated calls for the same fragment
            // return the same instance; NewInstanceFactory needs the no-argument constructor.
            return ViewModelProvider(
                feedFragment, ViewModelProvider.NewInstanceFactory()
            )[PlayerItemViewModel::class.java]
        }
    }

    /**
     * 收藏 / 取消收藏整剧（基于 playId）
     * @param isCollected true=执行收藏(add)，false=执行取消收藏(remove)
     * @param playId      播放ID
     */
    fun toggleCollect(isCollected: Boolean, playId: Int) {
        launchRequest({
            val api = if (isCollected) collectAddUrl else collectRemoveUrl
            val url = PluginRely.appendURLParam(api)
            val header: MutableMap<String, String> = HashMap()
            UrlSigner.sign(url, header)
            val finalUrl = url + "&" + SignParamFormatter.format(header, "")
            val params: MutableMap<String, String> =
                mutableMapOf("resource_type" to "short_play", "resource_id" to playId.toString())
            post<String>(finalUrl, Method.POST, params)

        }, { }, { })


    }
}
