// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.core.bean;

import android.view.View;

import java.util.List;

public class UMNNativeExtraInfo {
    private final List<View> clickViews;

    public UMNNativeExtraInfo(List<View> clickViews) { this.clickViews = clickViews; }

    public List<View> getClickViewList() { return clickViews; }
}
