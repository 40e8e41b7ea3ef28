// Stand-in for the player kit's media source (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.player.source;

public class MediaSource {
    public final String mediaId;
    public final String coverUrl;
    /** Milliseconds. */
    public final long duration;

    public MediaSource(String mediaId, String coverUrl, long duration) {
        this.mediaId = mediaId;
        this.coverUrl = coverUrl;
        this.duration = duration;
    }
}
