/*
 * Sets up a ViewTransLayout after its base properties are applied. A posted task gives it the
 * def_view and complete_view children, then a key joined from the ads object's prefix, body and
 * suffix. The static transChildView lets callers search any parent for a child with id
 * viewTransLayout and call its transCommonView.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;
import android.view.ViewGroup;

import com.elvenor.advlib.__remote__.core.proto.response.AdsObject;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.ChildViewFinder;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.ViewFinder;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.ViewTransLayout;

public class ViewTransLayoutHelper extends ViewHelper {
    private ViewTransLayout mView;

    public ViewTransLayoutHelper(IView iView, View view) {
        super(iView, view);
        mView = (ViewTransLayout) view;
    }

    /**
     * 初始化透传view
     */
    private void initTransView() {
        View defView = ViewFinder.findView("def_view", baseView);
        mView.setDefView(defView);
        View completeView = ViewFinder.findView("complete_view", baseView);
        mView.setCompleteView(completeView);
    }

    /**
     * Returns early when there is no ads object, which leaves the key unset. Otherwise, prefix
     * "p", body "1" and suffix "s" give "p1s".
     */
    private void initViewKey() {
        AdsObject adsObject = baseView.getAdsObject();
        if (adsObject == null) {
            return;
        }
        String adViewKey = adsObject.getKeyPrefix() + adsObject.getKeyBody() + adsObject.getKeySuffix();
        mView.setAdViewKey(adViewKey);
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // The lookups run later on the UI thread, not inside this call, so children added by then
        // can be found.
        mView.post(new Runnable() {
            @Override
            public void run() {
                initTransView();
                initViewKey();
            }
        });
    }

    /**
     * 依据id透传子view
     */
    public static void transChildView(ViewGroup parent) {
        // A null result does nothing. A match that is not a ViewTransLayout throws
        // ClassCastException.
        ViewTransLayout transLayout = (ViewTransLayout) ChildViewFinder.findChild(parent, "viewTransLayout");
        if (transLayout != null) {
            transLayout.transCommonView();
        }
    }
}
