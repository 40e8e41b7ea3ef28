// Stand-in for the player kit's progress event (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.utils.event.Event;

public class InfoProgressUpdate extends Event {
    public final long currentPosition;
    public final long duration;

    public InfoProgressUpdate(long currentPosition, long duration) {
        super(3012);
        this.currentPosition = currentPosition;
        this.duration = duration;
    }
}
