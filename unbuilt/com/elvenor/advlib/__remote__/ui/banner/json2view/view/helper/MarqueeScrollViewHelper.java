/*
 * Configures a MarqueeScrollView from the string attributes of its IMarqueeScrollView description.
 * Speed and delay are parsed as integers, and the gap width is converted to pixels. Scrolling then
 * starts once the width of the child with id def_view can be read. Each setter skips empty strings
 * and reports parse failures through ErrorReporter. A failure leaves that one setting unchanged
 * and does not stop the others.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.text.TextUtils;
import android.view.View;

import com.elvenor.advlib.__remote__.support.report.ErrorReporter;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.DimensionConverter;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.util.ViewFinder;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IMarqueeScrollView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.MarqueeScrollView;

public class MarqueeScrollViewHelper extends HorizontalScrollViewHelper {
    /**
     * Typed casts of the constructor arguments, so the marquee-specific setters can be called
     * without casting each time.
     */
    public MarqueeScrollView view;
    public IMarqueeScrollView iView;

    public static final String DEF_VIEW_ID = "def_view";

    public MarqueeScrollViewHelper(IView iView, View view) {
        super(iView, view);
        this.iView = (IMarqueeScrollView) iView;
        this.view = (MarqueeScrollView) view;
    }

    private void setTimeSpeed() {
        String speed = iView.getTimeSpeed();
        if (!TextUtils.isEmpty(speed)) {
            try {
                // For example, "50" sets 50, while a value such as "fast" throws, is reported, and
                // leaves the speed as it was.
                int time = Integer.parseInt(speed);
                view.setTimeSpeed(time);
            } catch (NumberFormatException e) {
                ErrorReporter.report(getClass(), "NumberFormatException_MarqueeScrollViewHelper_setDelayTime", e);
                e.printStackTrace();
            }
        }
    }

    private void setDelayTime() {
        String delayTime = iView.getDelayTime();
        if (!TextUtils.isEmpty(delayTime)) {
            try {
                int time = Integer.parseInt(delayTime);
                view.setDelayTime(time);
            } catch (NumberFormatException e) {
                ErrorReporter.report(getClass(), "NumberFormatException_MarqueeScrollViewHelper_setDelayTime", e);
                e.printStackTrace();
            }
        }
    }

    private void setGapWidth() {
        String gap = iView.getGapWidth();
        if (!TextUtils.isEmpty(gap)) {
            try {
                // The int cast drops any fraction, so 10.7 pixels becomes 10. Only
                // NumberFormatException is caught here.
                int width = (int) DimensionConverter.toPixels(view.getContext(), gap);
                view.setGapWidth(width);
            } catch (NumberFormatException e) {
                ErrorReporter.report(getClass(), "NumberFormatException_MarqueeScrollViewHelper_setDelayTime", e);
                e.printStackTrace();
            }
        }
    }

    private void initTextWidth() {
        // The view stays hidden until the text width is known. If def_view is never found, it
        // stays invisible and never starts.
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                // This runs after setViewProperties returns. getWidth() reads 0 until the child
                // has been laid out.
                View sub = ViewFinder.findView(DEF_VIEW_ID, baseView);
                if (sub != null) {
                    view.setVisibility(View.VISIBLE);
                    view.setTextWidth(sub.getWidth());
                    view.startForStart();
                }
            }
        });
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        // The numeric settings are applied first, so they are already in place when the posted
        // task in initTextWidth calls startForStart.
        setTimeSpeed();
        setDelayTime();
        setGapWidth();
        initTextWidth();
    }
}
