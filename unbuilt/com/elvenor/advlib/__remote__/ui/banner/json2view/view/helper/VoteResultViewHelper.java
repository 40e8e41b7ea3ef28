/*
 * Colors a VoteResultView's progress bar using two color strings from its IVoteResultView
 * description, applied after the base properties.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IVoteResultView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.VoteResultView;

public class VoteResultViewHelper extends ViewHelper {

    public VoteResultViewHelper(IView iView, View view) {
        super(iView, view);
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // The cast throws ClassCastException unless the description implements IVoteResultView.
        String progressBgColor = ((IVoteResultView) baseView).getProgressBgColor();
        String progressColor = ((IVoteResultView) baseView).getProgressColor();

        // Both colors must be present, or neither is applied. Color.parseColor accepts values such
        // as "#FF0000" or "red" and throws IllegalArgumentException on others, which is not caught
        // here.
        if (!TextUtils.isEmpty(progressBgColor) && !TextUtils.isEmpty(progressColor)) {
            ((VoteResultView) view).setColor(Color.parseColor(progressBgColor), Color.parseColor(progressColor));
        }
    }
}
