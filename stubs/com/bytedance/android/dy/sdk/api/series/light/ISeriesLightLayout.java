// Stand-in for the short-video SDK's light layout (com.bytedance.android.dy.sdk); no registry serves it.
package com.bytedance.android.dy.sdk.api.series.light;

import android.view.View;

public interface ISeriesLightLayout {
    View getView();

    void bind(long albumId, long episodeId, int order);

    void unBind();

    void unSelected();

    void pauseOrPlay();
}
