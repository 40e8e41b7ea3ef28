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
import model.PlayInfo

/**
 * The short-play detail page: the pages of a play's episodes (ShortVideoPageView) fed by ShortPlayDetailViewModel,
 * with SceneBlock on the page's BlockManager. Arguments: "play_id", and "series_id" for a play of the SDK's series.
 */
class ShortPlayDetailFragment : Fragment() {
    var containerLayout: View? = null
    lateinit var viewModel: ShortPlayDetailViewModel
        private set
    var pageView: ShortVideoPageView? = null
        private set
    val blockManager by lazy { BlockManager(activity) }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        DouYinSDK.getInstance().init(context)
        viewModel = ViewModelProvider(this)[ShortPlayDetailViewModel::class.java]
        viewModel.currentPlayId = arguments?.getInt("play_id") ?: 0

        val root = FrameLayout(context)
        containerLayout = root
        val pages = ShortVideoPageView(context)
        pageView = pages
        root.addView(pages, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pages.viewPager.tag = blockManager
        blockManager.registerService(this)
        blockManager.registerService(pages)
        blockManager.addBlock(SceneBlock(this, viewModel))
        blockManager.createView(root)
        blockManager.observeEvent("on_click", String::class.java).subscribe {
            if (it == "unlock_click") viewModel.unlockEpisodes()
        }
        pages.onPageShown = { item ->
            if (item is PlayInfo.EpisodeItem) viewModel.currentSeries = EpisodeMapper.toPageInfo(item)
        }
        pages.onNearEnd = { viewModel.onLoadMore() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dataSource.observe(viewLifecycleOwner) { pageView?.setItems(it) }
        val playId = viewModel.currentPlayId
        val seriesId = arguments?.getString("series_id").orEmpty()
        if (seriesId.isEmpty()) {
            viewModel.albumId = playId.toLong()
            viewModel.onInteractiveRequest(playId, playId.toLong(), 0, 0, 0)
        } else {
            viewModel.albumId = seriesId.toLong()
            viewModel.requestInteractiveData(playId, seriesId.toLong(), true, 0, true)
        }
    }
}
