/*
 * Wires a CountDownPullView to its countdown text and image children and then starts its
 * countdown. setViewProperties first applies the base LinearLayout properties. It then posts a
 * task to the view, so the rest runs later on the UI thread rather than inside this call. The task
 * attaches the ads object and the listener first. After that, setViews finds the two children by
 * their id strings and hands them over before startCountDown.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.ViewFinder;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.CountDownPullView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.ExImageView2;

public class CountDownPullViewHelper extends LinearLayoutHelper {
    public CountDownPullView countDownPullView;

    public CountDownPullViewHelper(IView iView, View view) {
        super(iView, view);
        // The cast throws ClassCastException at construction unless the view is a
        // CountDownPullView.
        countDownPullView = (CountDownPullView) view;
    }

    private void setViews() {
        // If a lookup or cast throws, for example because a child has the wrong type, the catch
        // skips every later step, so the countdown never starts.
        try {
            //1.规定view的id
            //2.传view
            //3.开始倒计时
            TextView tv_count_down = (TextView) ViewFinder.findView("tv_count_down", baseView);
            countDownPullView.setCountDownTextView(tv_count_down);

            ExImageView2 exImageView2 = (ExImageView2) ViewFinder.findView("btn_get_image", baseView);
            countDownPullView.setExImageView(exImageView2);

            countDownPullView.startCountDown();
        } catch (Exception e) {

        }

    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        view.post(new Runnable() {
            @Override
            public void run() {
                // The ads object and listener are set only when both references are non-null, but
                // setViews runs either way.
                if (baseView != null && countDownPullView != null) {
                    countDownPullView.setAdsObject(baseView.getAdsObject());
                    countDownPullView.setListener();
                }
                setViews();
            }
        });
    }
}
