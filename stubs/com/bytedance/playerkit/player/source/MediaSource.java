// Stand-in for the player kit's media source (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.player.source;

public class MediaSource {
    private final String mediaId;
    private final String coverUrl;
    private final long duration;

    /** duration in milliseconds. */
    public MediaSource(String mediaId, String coverUrl, long duration) {
        this.mediaId = mediaId;
        this.coverUrl = coverUrl;
        this.duration = duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getDuration() {
        return duration;
    }
}
