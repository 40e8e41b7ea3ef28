/*
 * Assembles the short-play page in onCreateView and starts loading in onViewCreated, which relies
 * on viewModel and pageView being set first. The view model's dataSource feeds the pager's items.
 * The page callbacks update the current series or ask for more items. The shared BlockManager
 * holds the fragment and the page view as services and carries events between SceneBlock and the
 * fragment. An "unlock_click" event plays a reward video whose reply unlocks the episodes.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bytedance.android.dy.sdk.DouYinSDK
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.SceneBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.EpisodeMapper
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.ShortVideoPageView
import com.torbedor.iReader.module.idriver.ad.ADConst
import com.torbedor.iReader.module.proxy.AdProxy
import com.torbedor.iReader.module.proxy.ProxyFactory
import model.PlayInfo

/**
 * The short-play page: ShortVideoPageView fed by ShortPlayDetailViewModel, with SceneBlock on its BlockManager (the
 * pager's tag, so pages pass their "on_click" actions up). Arguments: "play_id", and "series_id" for an SDK series.
 */
class ShortPlayDetailFragment : Fragment() {
    var containerLayout: View? = null
    lateinit var viewModel: ShortPlayDetailViewModel
    var pageView: ShortVideoPageView? = null
    /**
     * Lazy, so it is created on first use in onCreateView, when the fragment has its activity.
     */
    val blockManager by lazy { BlockManager(activity) }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The SDK is initialised each time the view is created, before the page view is built.
        DouYinSDK.getInstance().init(requireContext())
        viewModel = ViewModelProvider(this)[ShortPlayDetailViewModel::class.java]
        val root = FrameLayout(requireContext())
        val pages = ShortVideoPageView(requireContext())
        containerLayout = root
        pageView = pages
        root.addView(pages)
        pages.viewPager.tag = blockManager
        // Blocks look services up by type, latest first, so they can reach both this fragment and
        // the page view.
        blockManager.registerService(this)
        blockManager.registerService(pages)
        // SceneBlock's view is added to root after the pager, so the FrameLayout draws it above
        // the pages.
        blockManager.addBlock(SceneBlock(this, viewModel)).createView(root)
        blockManager.observeEvent("on_click", String::class.java).subscribe {
            // Only "unlock_click" acts; other click strings are ignored.
            if (it == "unlock_click") unlockAfterRewardVideo()
        }
        // Non-episode items leave currentSeries unchanged, and an episode with playId 0 sets it to
        // null.
        pages.onPageShown = { if (it is PlayInfo.EpisodeItem) viewModel.currentSeries = EpisodeMapper.toPageInfo(it) }
        pages.onNearEnd = { viewModel.onLoadMore() }
        return root
    }

    /** An ad unlocks the episodes: the reward video plays through the ad proxy, and its reply unlocks them. */
    private fun unlockAfterRewardVideo() {
        val request = Bundle()
        request.putInt("reward_video_action", 100)
        request.putString("reward_video_position", ADConst.POSITION_ID_VIDEOUNLOCKAND_MORE)
        // With no proxy nothing is sent and the episodes stay locked.
        ProxyFactory.createProxy(AdProxy::class.java)?.transact(request) { _, _ -> viewModel.unlockEpisodes() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dataSource.observe(viewLifecycleOwner) { pageView?.setItems(it) }
        // A missing argument or bundle gives play id 0. A non-numeric "series_id" makes toLong
        // throw.
        val playId = arguments?.getInt("play_id") ?: 0
        val seriesId = arguments?.getString("series_id")?.toLong()
        viewModel.currentPlayId = playId
        // The album id is the series id when one is given, else the play id widened to Long.
        viewModel.albumId = seriesId ?: playId.toLong()
        if (seriesId == null) viewModel.onInteractiveRequest(playId, playId.toLong(), 0, 0, 0)
        else viewModel.requestInteractiveData(playId, seriesId, true, 0, true)
    }
}
