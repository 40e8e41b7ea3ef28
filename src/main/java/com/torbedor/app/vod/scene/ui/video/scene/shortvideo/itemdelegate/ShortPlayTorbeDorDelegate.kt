/*
 * Builds each full-screen short-drama page around a playerkit VideoView and binds episodes to it
 * in a multitype RecyclerView adapter. onCreateViewHolder calls createVideoView, which builds a
 * BlockManager tree of UI blocks over a black RelativeLayout and tags the VideoView and
 * BlockManager on it; the holder takes the VideoView from its tag. A full bind replaces the media
 * source only when the episode's video id differs from the bound source's media id, then passes
 * the episode to the BlockManager. An "updateUrl" payload instead rebinds the source and restarts
 * playback.
 */
package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.itemdelegate

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.playerkit.player.playback.VideoView
import com.drakeet.multitype.ItemViewDelegate
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.R
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.BottomUnlockBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.CollectBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DataLFragment
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.DoubleClickBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.EpisodeBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LazyUIBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LikeBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.LoadingBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.NameBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.PlayErrorBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.PlayerInfoBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.RecordNumberBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.RightVBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.VideoViewBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.VideoViewParentBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.TorbeDorCoverBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.TorbeDorPauseBlock
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.TorbeDorSeekBlock
import player.VideoViewHolder
import model.PlayInfo.EpisodeItem
import shortplay.toMediaSource

/**
 * @description 短剧
 */
class ShortPlayTorbeDorDelegate(val block: (BlockManager) -> Unit = {}) :
    ItemViewDelegate<EpisodeItem, ShortPlayTorbeDorDelegate.ViewHolder>() {

    // Follows the same build order as the DouYin page: DataLFragment, the caller's hook,
    // LazyUIBlock, then the tree. This tree adds PlayErrorBlock under the video parent and
    // RecordNumberBlock among the overlays. Here DoubleClickBlock comes before BottomUnlockBlock.
    private fun createVideoView(context: Context, parentBlockManager: BlockManager?): View {
        val blockManager = BlockManager(context)
        parentBlockManager?.let { blockManager.sendEvent("parent_block_manager", it) }
        val videoViewBlock = VideoViewBlock(VideoView(context))
        blockManager
            .addBlock(DataLFragment())
        block.invoke(blockManager)
        blockManager.addBlock(LazyUIBlock())
        blockManager
            .addBlock(
                VideoViewParentBlock()
                    .addBlock(videoViewBlock)
                    .addBlock(TorbeDorCoverBlock())
                    .addBlock(LoadingBlock())
                    .addBlock(PlayErrorBlock())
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
            .addBlock(TorbeDorPauseBlock())
            .addBlock(TorbeDorSeekBlock())
            .addBlock(RecordNumberBlock())
            .addBlock(DoubleClickBlock())
            .addBlock(BottomUnlockBlock())
        // The block tree draws into this black root. Its tags let the holder and the bind code
        // reach the VideoView and the BlockManager.
        val videoItemPlayerLayout = RelativeLayout(context)
        videoItemPlayerLayout.setBackgroundColor(Color.parseColor("#ff000000"))
        videoItemPlayerLayout.id = R.id.item_view_root
        // onCreateViewHolder reads this tag back and casts it to VideoView.
        videoItemPlayerLayout.setTag(R.id.video_view, videoViewBlock.videoView)
        videoItemPlayerLayout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoItemPlayerLayout.setTag(R.id.video_fragmentManager, blockManager)
        // The VideoView carries the BlockManager too, so code that holds only the player can reach
        // the page's blocks.
        videoViewBlock.videoView.setTag(R.id.video_fragmentManager, blockManager)
        // Returns the bare root when createView returns null.
        return blockManager.createView(videoItemPlayerLayout) ?: videoItemPlayerLayout
    }

    // Returns the tag of the ViewPager2 that hosts the RecyclerView, or null when there is no such
    // pager or its tag is not a BlockManager.
    private fun findParentBlockManager(parent: ViewGroup?): BlockManager? {
        (parent?.parent as? ViewPager2)?.let {
            return (it.tag as? BlockManager)
        }
        return null
    }

    // Forces a fresh source even when the media id has not changed: it stops, binds, then starts
    // through the controller. The start is skipped when controller() returns null.
    private fun updateDataSource(holder: ViewHolder, episodeItem: EpisodeItem) {
        holder.videoView.let {
            it.stopPlayback()
            it.bindDataSource(episodeItem.toMediaSource())
            it.controller()?.startPlayback()
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        episodeItem: EpisodeItem,
        payloads: List<Any>
    ) {
        // Only the first payload is checked. Any other payload, or none at all, falls through to
        // the full bind.
        if (payloads.size > 0 && "updateUrl" == payloads[0]) {
            updateDataSource(holder, episodeItem)
        } else {
            onBindViewHolder(holder, episodeItem)
        }
    }

    // Keeps current playback when the same video is bound again. For example, a source mediaId
    // "42" and an episode videoId 42 match as strings, so nothing stops, while videoId 43 stops
    // playback and binds a new source. With no source yet, the new source is bound without a stop.
    override fun onBindViewHolder(holder: ViewHolder, episodeItem: EpisodeItem) {
        val videoView = holder.videoView
        val dataSource = videoView.dataSource
        if (dataSource == null) {
            videoView.bindDataSource(episodeItem.toMediaSource())
        } else {
            if (!TextUtils.equals(episodeItem.videoId.toString(), dataSource.mediaId)) {
                videoView.stopPlayback()
                videoView.bindDataSource(episodeItem.toMediaSource())
            }
        }
        // The blocks receive the episode and "view_holder_bind" on every full bind, whether or not
        // the source changed.
        holder.itemView.getTag(R.id.video_fragmentManager)?.let {
            (it as BlockManager).bindData(episodeItem)
            it.sendEvent("view_holder_bind", true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = createVideoView(context, findParentBlockManager(parent))
        val videoView = itemView.getTag(R.id.video_view) as VideoView
        return ViewHolder(videoView, itemView)
    }

    // Satisfies VideoViewHolder by exposing the page's player as its videoView.
    inner class ViewHolder(override val videoView: VideoView, itemView: View) :
        RecyclerView.ViewHolder(itemView), VideoViewHolder

}
