// Stand-in for the player kit's player (com.bytedance.playerkit); no registry serves it. It decodes nothing: its
// state, position and events follow the calls made on it, and its position advances every 500 ms while it plays.
// Event codes: 1001 prepare, 1003 start, 1005 stop, 1006 release (PlaybackController); 2004 started, 2005 paused,
// 2008 completed, 10003 error; 3001/3002 buffering start/end, 3004 first frame, 3009 buffered percent, 3010/3011
// seeking start/end, 3012 progress.
package com.bytedance.playerkit.player;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class Player {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5, ERROR = 6;
    private static final long TICK = 500;

    private final Dispatcher dispatcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private long position;
    private long duration;
    private boolean startWhenPrepared;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) return;
            position = Math.min(duration, position + TICK);
            dispatcher.dispatchEvent(new InfoProgressUpdate(position, duration));
            dispatcher.dispatchEvent(new InfoBufferingUpdate(getBufferedPercentage()));
            if (position >= duration) {
                state = COMPLETED;
                dispatcher.dispatchEvent(new Event(2008));
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public Player(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void prepare(MediaSource source, boolean startWhenPrepared) {
        if (source.mediaId == null || source.mediaId.isEmpty()) {
            state = ERROR;
            dispatcher.dispatchEvent(new Event(10003));
            return;
        }
        state = PREPARING;
        this.startWhenPrepared = startWhenPrepared;
        duration = source.duration > 0 ? source.duration : 60_000;
        dispatcher.dispatchEvent(new Event(3001));
        handler.post(() -> {
            if (state != PREPARING) return;
            state = PREPARED;
            dispatcher.dispatchEvent(new Event(3002));
            dispatcher.dispatchEvent(new Event(3004));
            if (this.startWhenPrepared) start();
        });
    }

    public boolean isInPlaybackState() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isCompleted() {
        return state == COMPLETED;
    }

    public void start() {
        if (state == PREPARING) startWhenPrepared = true;
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) position = 0;
        dispatcher.dispatchEvent(new Event(1003));
        state = STARTED;
        dispatcher.dispatchEvent(new Event(2004));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (state != STARTED) return;
        handler.removeCallbacks(tick);
        state = PAUSED;
        dispatcher.dispatchEvent(new Event(2005));
    }

    public void seekTo(long to) {
        if (!isInPlaybackState()) return;
        dispatcher.dispatchEvent(new Event(3010));
        position = Math.max(0, Math.min(duration, to));
        dispatcher.dispatchEvent(new Event(3011));
        dispatcher.dispatchEvent(new InfoProgressUpdate(position, duration));
    }

    public void release() {
        handler.removeCallbacks(tick);
        state = IDLE;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferedPercentage() {
        return duration <= 0 ? 0 : (int) Math.min(100, (position + 10_000) * 100 / duration);
    }
}
