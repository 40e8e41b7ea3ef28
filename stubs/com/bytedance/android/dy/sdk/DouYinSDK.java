// Stand-in for the short-video SDK (com.bytedance.android.dy.sdk; no registry serves it). getSeriesDetail answers
// from the series catalogue given with addSeries, on the main thread as the SDK does.
package com.bytedance.android.dy.sdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DouYinSDK {
    private static final DouYinSDK INSTANCE = new DouYinSDK();
    private static final int PAGE = 30;
    private final Map<Long, OpenSeriesDetail> series = new ConcurrentHashMap<>();

    public static DouYinSDK getInstance() {
        return INSTANCE;
    }

    /** Adds a series (its album info and all its episodes) to the catalogue. */
    public void addSeries(OpenSeriesDetail detail) {
        series.put(detail.openAlbumInfo.albumId, detail);
    }

    /** Page [page] (0-based, 30 episodes) of the series; startCharge episodes count as unlocked. */
    public void getSeriesDetail(long albumId, int page, int startCharge, int unlockStep, String extra,
                                VideoCommonCallback<OpenSeriesDetail, String> callback) {
        OpenSeriesDetail all = series.get(albumId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (all == null) {
                callback.onFail("data is null");
                return;
            }
            OpenSeriesDetail.OpenAlbumInfo album = new OpenSeriesDetail.OpenAlbumInfo();
            album.albumId = albumId;
            album.title = all.openAlbumInfo.title;
            album.seqsCount = all.openAlbumInfo.seqsCount;
            album.latestSeqsCount = all.openAlbumInfo.latestSeqsCount;
            album.lockIndex = (long) Math.min(startCharge, all.openEpisodeInfo.size());
            album.adUnlockNum = (long) unlockStep;
            List<OpenSeriesDetail.OpenEpisodeInfo> episodes = new ArrayList<>();
            for (OpenSeriesDetail.OpenEpisodeInfo e : all.openEpisodeInfo)
                if (e.seq > page * PAGE && e.seq <= (page + 1) * PAGE) episodes.add(e);
            OpenSeriesDetail detail = new OpenSeriesDetail();
            detail.openAlbumInfo = album;
            detail.openEpisodeInfo = episodes;
            callback.onSuccess(detail);
        });
    }
}
