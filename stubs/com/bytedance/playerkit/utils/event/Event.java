// Stand-in for the player kit's event (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.utils.event;

public class Event {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public <T> T cast(Class<T> type) {
        return type.cast(this);
    }
}
