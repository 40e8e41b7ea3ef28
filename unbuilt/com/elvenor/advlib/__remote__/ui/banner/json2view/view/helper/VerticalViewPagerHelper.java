/*
 * Applies the base view properties and turns off over-scroll effects for a VerticalViewPager,
 * once, in the constructor.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;

import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.VerticalViewPager;

public class VerticalViewPagerHelper extends ViewHelper {
    public VerticalViewPager verticalViewPager;

    public VerticalViewPagerHelper(IView iView, View view) {
        super(iView, view);
        // Throws ClassCastException unless the view is a VerticalViewPager.
        verticalViewPager = (VerticalViewPager) view;

        verticalViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
