/*
 * Prepares a SplitTextView after the base text properties are set. It calls init, then passes the
 * ads object from the description, then calls splitContent, in that order.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;

import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.ISplitTextView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.SplitTextView;

public class SplitTextViewHelper extends TextViewHelper {
    public SplitTextView splitTextView;
    public ISplitTextView iSplitTextView;

    public SplitTextViewHelper(IView iView, View view) {
        super(iView, view);
        splitTextView = (SplitTextView) view;
        iSplitTextView = (ISplitTextView) iView;
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // The fields are null only when null was passed to the constructor, because a wrong type
        // would already have thrown there.
        if (splitTextView == null || iSplitTextView == null) {
            return;
        }
        splitTextView.init();
        splitTextView.setAdsObject(iSplitTextView.getAdsObject());
        splitTextView.splitContent();
    }

}
