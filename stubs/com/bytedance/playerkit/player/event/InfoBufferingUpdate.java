// Stand-in for the player kit's buffering event (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.utils.event.Event;

public class InfoBufferingUpdate extends Event {
    public final int percent;

    public InfoBufferingUpdate(int percent) {
        super(3009);
        this.percent = percent;
    }
}
