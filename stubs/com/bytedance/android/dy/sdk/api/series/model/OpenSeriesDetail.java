// Stand-in for the short-video SDK's series detail model (no registry serves the SDK).
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.List;

public class OpenSeriesDetail {
    public OpenAlbumInfo openAlbumInfo;
    public List<OpenEpisodeInfo> openEpisodeInfo;

    public static class OpenAlbumInfo {
        public long albumId;
        public String title;
        public Integer seqsCount;
        public Integer latestSeqsCount;
        /** Episodes unlocked. */
        public Long lockIndex;
        /** Episodes one ad unlocks. */
        public Long adUnlockNum;
    }

    public static class OpenEpisodeInfo {
        public long albumId;
        public long episodeId;
        public int seq;
        public int duration;
        public List<CoverInfo> coverInfoList;
    }

    public static class CoverInfo {
        public String url;

        public CoverInfo(String url) {
            this.url = url;
        }
    }
}
