/*
 * Renders each EpisodeListItem outline page through a block tree: creation builds a BlockManager,
 * links it to one stored as the tag of the enclosing ViewPager2, and adds a fixed block tree;
 * binding pushes the page data, then announces the bind.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import items.EpisodeListItem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.drakeet.multitype.ItemViewDelegate
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.OutLinePageParentBlock
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.RemovedNameBlock
import com.torbedor.iReader.tools.UiUtil

/**
 * 分页目录中单页内容渲染委托 (基于 MultiType)
 */
class PageOutLineItemDelegate :
    ItemViewDelegate<EpisodeListItem, PageOutLineItemDelegate.ViewHolder>() {

    inner class ViewHolder(val hostView: View) : RecyclerView.ViewHolder(hostView)

    /**
     * The parent passed in is the RecyclerView being filled; its own parent must be a ViewPager2
     * whose tag holds a BlockManager, otherwise null is returned.
     */
    private fun findParentBlockManager(view: ViewGroup?): BlockManager? {
        val viewPager2 = view?.parent as? ViewPager2
        return viewPager2?.tag as? BlockManager
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EpisodeListItem) {
        // The host view's tag must already hold a BlockManager, or this cast throws.
        val blockManager = holder.hostView.tag as BlockManager
        blockManager.bindData(item.pageData())
        // Sent after bindData so blocks reacting to it see the new page.
        blockManager.sendEvent("view_holder_bind", true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val blockManager = BlockManager(UiUtil.getActivityFromContext(context))
        findParentBlockManager(parent)?.let { parentManager ->
            blockManager.sendEvent("parent_block_manager", parentManager)
        }

        blockManager.addBlock(
            OutLinePageParentBlock().addBlock(RemovedNameBlock())
        )

        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ViewHolder(blockManager.createView(root) ?: root)
    }
}
