/*
 * Shows an episode's name, an intro line with an expand/collapse label and up to two tags over a
 * short-play page, and hides itself in immersive mode. onCreateView inflates the layout and caches
 * the text views. onInitComplete anchors the view to the bottom of its parent, wires the toggle
 * and subscribes to block events. A true "view_holder_bind" event runs bindData, which fills the
 * views from the EpisodeItem service and then, after layout, decides whether the label is needed.
 * Both click handlers share the expanded flag, and each bind resets it.
 */
package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melretra.sh.R
import com.torbedor.app.view.block.Block
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.block.ImmerseBlock
import util.DensityUtil
import model.PlayInfo as AlbumPage

@SuppressLint("CheckResult")
class RemovedNameBlock : Block() {

    var introView: TextView? = null
    var changeStatusView: TextView? = null
    var nameView: TextView? = null
    var tag1View: TextView? = null
    var tag2View: TextView? = null

    /**
     * True while the intro is held to one line, so the next tap expands it. Both click handlers
     * read and flip this flag, and bindData sets it back to true.
     */
    var expanded = true

    override fun onCreateView(layoutInflater: LayoutInflater?, parentView: ViewGroup?): View {
        // The passed inflater is not used, and parentView is force-unwrapped, so a null parent
        // throws. Inflating with the parent but attachToRoot false gives the root layout params of
        // the parent's type without adding it to the parent.
        val contentView = LayoutInflater.from(parentView!!.context).inflate(R.layout.vevod_name_block, parentView, false)

        introView = contentView.findViewById(R.id.tv_intro)
        changeStatusView = contentView.findViewById(R.id.tv_change_status)
        nameView = contentView.findViewById(R.id.tv_name)
        tag1View = contentView.findViewById(R.id.tv_tag1)
        tag2View = contentView.findViewById(R.id.tv_tag2)

        changeStatusView?.text = "展开"
        changeStatusView?.setShadowLayer(4f, 0f, 4f, Color.parseColor("#40000000"))

        return contentView
    }

    override fun onInitComplete() {
        super.onInitComplete()

        // The view stretches (MATCH_CONSTRAINT) between the start and end of the view with id
        // constraint_root and sits on its bottom, with a 116dp right margin and a 16dp bottom
        // margin. bindData rebuilds the same params against PARENT_ID.
        getView()?.let { contentView ->
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            layoutParams.endToEnd = R.id.constraint_root
            layoutParams.startToStart = R.id.constraint_root
            layoutParams.bottomToBottom = R.id.constraint_root

            layoutParams.rightMargin = DensityUtil.dp2px(116).toInt()
            layoutParams.bottomMargin = DensityUtil.dp2px(16).toInt()

            contentView.layoutParams = layoutParams
        }

        // Tapping either the intro or the label switches between 10 lines with the collapse label
        // and 1 line with the expand label. The shared flag keeps both handlers in step.
        introView?.setOnClickListener {
            if (expanded) {
                introView?.maxLines = 10
                changeStatusView?.text = "收起"
            } else {
                introView?.maxLines = 1
                changeStatusView?.text = "展开"
            }

            expanded = !expanded
        }

        changeStatusView?.setOnClickListener {
            if (expanded) {
                introView?.maxLines = 10
                changeStatusView?.text = "收起"
            } else {
                introView?.maxLines = 1
                changeStatusView?.text = "展开"
            }

            expanded = !expanded
        }

        // Visibility follows ImmerseBlock's static immersive state. It is checked here at init,
        // again on every immerse_state_change (the payload is ignored), and on a true
        // video_view_bind.
        getView()?.let {
            it.visibility = if (ImmerseBlock.isImmersive()) View.GONE else View.VISIBLE
        }

        observeEvent("immerse_state_change", Boolean::class.java).subscribe {
            getView()?.let { contentView ->
                contentView.visibility = if (ImmerseBlock.isImmersive()) View.GONE else View.VISIBLE
            }
        }

        // Only a true payload rebinds. A false payload does nothing.
        observeEvent("view_holder_bind", Boolean::class.java).subscribe {
            if (it) {
                bindData()
            }
        }

        observeEvent("video_view_bind", Boolean::class.java).subscribe {
            if (it) {
                getView()?.let { contentView ->
                    contentView.visibility = if (ImmerseBlock.isImmersive()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Re-anchors the view to its parent, then fills it from the EpisodeItem service. With no item,
     * only the layout params change and the earlier texts stay.
     */
    private fun bindData() {
        val item = getService(AlbumPage.EpisodeItem::class.java)

        getView()?.let { contentView ->
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            layoutParams.rightMargin = DensityUtil.dp2px(116).toInt()
            layoutParams.bottomMargin = DensityUtil.dp2px(16).toInt()

            contentView.layoutParams = layoutParams
        }

        if (item == null) return

        // A rebound holder starts collapsed, as a new view does.
        expanded = true
        introView?.maxLines = 1
        changeStatusView?.text = "展开"

        nameView?.text = item.name
        // The episode prefix is added even when the intro is empty, but the next line then hides
        // the whole view. For example, seq 3 with intro "" shows nothing rather than the bare
        // prefix.
        introView?.text = "第${item.seq}集 ｜ " + item.intro

        introView?.visibility = if (item.intro.isEmpty()) View.GONE else View.VISIBLE
        // Posting waits until the new text has been laid out under the one-line limit, so the
        // check reads the new layout.
        introView?.post {
            updateExpandVisibility()
        }

        // A total of -1 hides the count tag, though its text is still set below.
        if (item.totalEpisodes == -1) {
            tag1View?.visibility = View.GONE
        } else {
            tag1View?.visibility = View.VISIBLE
        }

        // A serialState of 1 gives the 共 form, e.g. 30 episodes gives 共30集. Any other state gives
        // 30集全.
        tag1View?.text = if (item.serialState == 1) {
            "共" + item.totalEpisodes + "集"
        } else {
            item.totalEpisodes.toString() + "集全"
        }

        if (!TextUtils.isEmpty(item.tag)) {
            tag2View?.text = item.tag
            tag2View?.visibility = View.VISIBLE
        } else {
            tag2View?.visibility = View.GONE
        }
    }

    /**
     * Shows the label only when the intro's last laid-out line has ellipsized characters. A
     * missing or hidden intro hides the label. A null layout or zero lines leaves the label's
     * visibility unchanged.
     */
    private fun updateExpandVisibility() {
        val layout = introView?.layout

        if (introView == null || introView?.visibility != View.VISIBLE) {
            changeStatusView?.visibility = View.GONE
            return
        }

        if (layout != null) {
            val lastLine = layout.lineCount - 1

            if (lastLine >= 0) {
                val ellipsisCount = layout.getEllipsisCount(lastLine)
                changeStatusView?.visibility = if (ellipsisCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

}
