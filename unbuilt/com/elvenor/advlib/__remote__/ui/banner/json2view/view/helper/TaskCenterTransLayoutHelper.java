/*
 * Links a TaskCenterTransLayout to its two state children, found by the ids def_view and
 * complete_view, and gives it a key built from the ads object. After the base frame-layout
 * properties are set, both steps run in a task posted to the view. The children are set first,
 * then the key.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;

import com.elvenor.advlib.__remote__.core.proto.response.AdsObject;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.ViewFinder;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.ITaskCenterTransLayout;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.TaskCenterTransLayout;

public class TaskCenterTransLayoutHelper extends FrameLayoutHelper {
    private TaskCenterTransLayout view;
    private ITaskCenterTransLayout iView;

    public static final String DEF_VIEW_ID = "def_view";
    public static final String COMPLETE_VIEW_ID = "complete_view";

    public TaskCenterTransLayoutHelper(IView iView, View view) {
        super(iView, view);
        this.view = (TaskCenterTransLayout) view;
        this.iView = (ITaskCenterTransLayout) iView;

    }

    private void initTransView() {
        // Each lookup result is passed on as is, with no null check here.
        View defView = ViewFinder.findView(DEF_VIEW_ID, baseView);
        view.setDefView(defView);
        View completeView = ViewFinder.findView(COMPLETE_VIEW_ID, baseView);
        view.setCompleteView(completeView);
    }

    private void initViewKey() {
        AdsObject adsObject = baseView.getAdsObject();
        // Without an ads object, the key is never set.
        if (adsObject == null) {
            return;
        }
        // The key is plain concatenation: prefix "a_", body "42" and suffix "_b" give "a_42_b". A
        // null part becomes the text "null".
        String adViewKey = adsObject.getKeyPrefix() + adsObject.getKeyBody() + adsObject.getKeySuffix();
        view.setAdViewKey(adViewKey);
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // Posting moves the lookups to the UI thread, after this call has returned.
        view.post(new Runnable() {
            @Override
            public void run() {

                initTransView();
                initViewKey();
            }
        });
    }


}
