/*
 * Builds each full-screen short-drama page around a DouYin SDK series light layout and binds
 * episodes to it in a multitype RecyclerView adapter. onCreateViewHolder calls createLightView,
 * which builds a BlockManager tree of UI blocks over a black RelativeLayout and stores both the
 * light layout and the BlockManager as view tags; the holder then reads the layout back from its
 * tag. On bind, the layout is unselected and unbound before it is rebound, and the episode is
 * passed to the BlockManager. Each created layout is also kept in a list, so clearLayouts can
 * release them all at once.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig
import com.drakeet.multitype.ItemViewDelegate
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.BottomUnlockBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.CollectBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DataLFragment
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DouYinCoverBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DouYinLightLayoutBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DouYinPauseBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DouYinSeekBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DoubleClickBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.EpisodeBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LazyUIBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LikeBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LoadingBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.NameBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.PlayerInfoBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.RightVBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.VideoViewParentBlock
import model.PlayInfo.EpisodeItem

/**
 * @description 短剧抖音
 */
class ShortPlayDouYinDelegate(val block: (BlockManager) -> Unit = {}) :
    ItemViewDelegate<EpisodeItem, ShortPlayDouYinDelegate.ViewHolder>() {

    // Every light layout made by onCreateViewHolder, in creation order; entries stay here through
    // recycling until clearLayouts empties the list.
    private var layouts: MutableList<ISeriesLightLayout?> = ArrayList()

    // Makes one page with its own BlockManager, optionally linked to the pager's BlockManager
    // through the "parent_block_manager" event, before any block is added. The SDK shows its own
    // loading UI but not its pause UI; pause show and dismiss reach the blocks as
    // "video_pause_show" and "video_pause_dismiss" events instead.
    private fun createLightView(context: Context, parentBlockManager: BlockManager?): View {
        val blockManager = BlockManager(context)
        parentBlockManager?.let { blockManager.sendEvent("parent_block_manager", it) }
        val seriesLightLayout = DouYinSDK.getInstance()
            .createSeriesLightView(
                SeriesLightViewConfig.Builder().showLoadingUI(true).showPauseUI(false)
                    .UIListener(object : SeriesLightUIListener {
                        // No block is told when the SDK's loading UI appears or disappears.
                        override fun onLoadingShow() {

                        }

                        override fun onLoadingDismiss() {

                        }

                        override fun onPauseShow() {
                            blockManager.sendEvent("video_pause_show", true)
                        }

                        override fun onPauseDismiss() {
                            blockManager.sendEvent("video_pause_dismiss", true)
                        }
                    }).build()
            )
        val lightLayoutBlock = DouYinLightLayoutBlock(seriesLightLayout)
        // Blocks are added in a fixed order: DataLFragment, then whatever the caller's hook adds,
        // then LazyUIBlock, then the view tree. The hook runs once for each page created.
        blockManager
            .addBlock(DataLFragment())
        block.invoke(blockManager)
        blockManager.addBlock(LazyUIBlock())
        // VideoViewParentBlock holds the light layout, cover and loading blocks. PlayerInfoBlock
        // holds the right column (like, collect), the name and the episode. The remaining overlays
        // are siblings.
        blockManager
            .addBlock(
                VideoViewParentBlock()
                    .addBlock(lightLayoutBlock)
                    .addBlock(DouYinCoverBlock())
                    .addBlock(LoadingBlock())
            )
            .addBlock(
                PlayerInfoBlock()
                    .addBlock(
                        RightVBlock()
                            .addBlock(LikeBlock())
                            .addBlock(CollectBlock())
                    )
                    .addBlock(NameBlock())
                    .addBlock(EpisodeBlock())
            )
            .addBlock(DouYinPauseBlock())
            .addBlock(DouYinSeekBlock())
            .addBlock(BottomUnlockBlock())
            .addBlock(DoubleClickBlock()) // 双击点赞放在最后

        // The block tree draws into this black root. Its id and tags let the holder and the bind
        // code reach the light layout and the BlockManager later.
        val videoItemPlayerLayout = RelativeLayout(context)
        videoItemPlayerLayout.setBackgroundColor(Color.parseColor("#ff000000"))
        videoItemPlayerLayout.id = R.id.item_view_root
        // onCreateViewHolder reads this tag back and casts it to ISeriesLightLayout.
        videoItemPlayerLayout.setTag(R.id.light_layout, lightLayoutBlock.lightLayout)
        videoItemPlayerLayout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoItemPlayerLayout.setTag(R.id.light_fragmentManager, blockManager)
        // The same BlockManager is also tagged on the SDK's own view, so code that holds only that
        // view can reach the page's blocks.
        lightLayoutBlock.lightLayout.view.setTag(R.id.light_fragmentManager, blockManager)
        // Returns the bare root when createView returns null.
        return blockManager.createView(videoItemPlayerLayout) ?: videoItemPlayerLayout
    }

    // Returns the tag of the ViewPager2 that hosts the RecyclerView (the parent's parent). Returns
    // null when there is no such pager or its tag is not a BlockManager.
    private fun findParentBlockManager(parent: ViewGroup?): BlockManager? {
        (parent?.parent as? ViewPager2)?.let {
            return (it.tag as? BlockManager)
        }
        return null
    }

    // Unselects and unbinds each tracked layout, skipping null entries, then empties the list.
    fun clearLayouts() {
        layouts.forEach {
            it?.unSelected()
            it?.unBind()
        }
        layouts.clear()
    }

    // Payloads are ignored, so each partial bind becomes a full rebind.
    override fun onBindViewHolder(holder: ViewHolder, item: EpisodeItem, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }

    // Resets the layout first, so a reused holder does not keep the previous episode. The SDK bind
    // happens only when shouldBind is set, and hasBind records that it happened. The BlockManager
    // receives the episode and "view_holder_bind" in either case.
    override fun onBindViewHolder(holder: ViewHolder, episodeItem: EpisodeItem) {
        holder.layout.unSelected()
        holder.layout.unBind()
        if (episodeItem.shouldBind) {
            episodeItem.hasBind = true
            holder.layout.bind(episodeItem.albumId, episodeItem.episodeId, episodeItem.order)
        }
        holder.itemView.getTag(R.id.light_fragmentManager)?.let {
            (it as BlockManager).bindData(episodeItem)
            it.sendEvent("view_holder_bind", true)
        }
    }

    // Each page gets its own BlockManager linked to the pager's, and its layout is added to
    // layouts.
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = createLightView(context, findParentBlockManager(parent))
        val layout = itemView.getTag(R.id.light_layout) as ISeriesLightLayout
        layouts.add(layout)
        return ViewHolder(layout, itemView)
    }

    // Drops the SDK binding when the holder is recycled; the layout stays in layouts.
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.layout.unSelected()
        holder.layout.unBind()
    }

    // Keeps the light layout so that bind and recycle can reach it without a tag lookup.
    inner class ViewHolder(val layout: ISeriesLightLayout, itemView: View) :
        RecyclerView.ViewHolder(itemView)

}
