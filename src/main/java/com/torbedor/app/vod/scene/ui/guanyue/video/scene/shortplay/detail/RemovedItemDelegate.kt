/*
 * Binds LockedItem rows in a multitype list to views built from blocks. onCreateViewHolder builds
 * a BlockManager that holds a RemovedParentBlock with a nested RemovedNameBlock, and wraps the
 * view it creates in a ViewHolder. onBindViewHolder reads the BlockManager back from that view's
 * tag, passes it the item's data and then sends a bind event. When the list is a page inside a
 * ViewPager2 whose tag is a BlockManager, that outer manager is sent to the new one before the
 * blocks are added.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.ItemViewDelegate
import com.torbedor.app.view.block.BlockManager
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.RemovedNameBlock
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block.RemovedParentBlock
import com.torbedor.iReader.tools.UiUtil
import items.LockedItem

class RemovedItemDelegate : ItemViewDelegate<LockedItem, RemovedItemDelegate.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, item: LockedItem) {
        /**
         * Unchecked cast: a null tag or a tag of another type throws ClassCastException here.
         */
        val blockManager = holder.view.tag as BlockManager
        blockManager.bindData(item.data)

        /**
         * Posted after bindData so blocks reacting to the bind read the new item.
         */
        blockManager.sendEvent("view_holder_bind", true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val blockManager = BlockManager(UiUtil.getActivityFromContext(context))

        // parent is the RecyclerView, and its own parent is a ViewPager2 only when this list is
        // that pager's page.
        findParentBlockManager(parent)?.let {
            blockManager.sendEvent("parent_block_manager", it)
        }

        blockManager.addBlock( RemovedParentBlock().addBlock(RemovedNameBlock()))

        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Falls back to the bare container when createView returns null, so a holder is always
        // created.
        return ViewHolder(
            blockManager.createView(container) ?: container
        )
    }

    /**
     * Returns null when the RecyclerView's parent is not a ViewPager2 or that pager's tag is not a
     * BlockManager.
     */
    private fun findParentBlockManager(parent: ViewGroup): BlockManager? {
        val viewPager2 = parent.parent as? ViewPager2
        return viewPager2?.tag as? BlockManager
    }
}
