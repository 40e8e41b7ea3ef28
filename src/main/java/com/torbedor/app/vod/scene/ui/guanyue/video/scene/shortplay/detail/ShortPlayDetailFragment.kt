package com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail

import android.view.View
import androidx.fragment.app.Fragment

/** The short-play detail page: the pages of a play's episodes. */
class ShortPlayDetailFragment : Fragment() {
    var containerLayout: View? = null
}
