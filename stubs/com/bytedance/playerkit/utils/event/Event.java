// Stand-in for the player kit's event (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.utils.event;

public class Event {
    public static final int ACTION_PREPARE = 1001;
    public static final int ACTION_START = 1003;
    public static final int ACTION_STOP = 1005;
    public static final int ACTION_RELEASE = 1006;
    public static final int STATE_STARTED = 2004;
    public static final int STATE_PAUSED = 2005;
    public static final int STATE_COMPLETED = 2008;
    public static final int INFO_BUFFERING_START = 3001;
    public static final int INFO_BUFFERING_END = 3002;
    public static final int INFO_RENDERING_START = 3004;
    public static final int INFO_BUFFERING_UPDATE = 3009;
    public static final int INFO_SEEKING_START = 3010;
    public static final int INFO_SEEKING_END = 3011;
    public static final int INFO_PROGRESS_UPDATE = 3012;
    public static final int STATE_ERROR = 10003;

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
