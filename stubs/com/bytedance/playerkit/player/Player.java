// Stand-in for the player kit's player (com.bytedance.playerkit); no registry serves it. It decodes nothing: its
// state, position and events follow the calls made on it, and its position advances every 500 ms while it plays.
package com.bytedance.playerkit.player;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class Player {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5, ERROR = 6,
            RELEASED = 7;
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
                dispatcher.dispatchEvent(new Event(Event.STATE_COMPLETED));
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public Player(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void prepare(MediaSource source, boolean startWhenPrepared) {
        if (source.getMediaId() == null || source.getMediaId().isEmpty()) {
            state = ERROR;
            dispatcher.dispatchEvent(new Event(Event.STATE_ERROR));
            return;
        }
        state = PREPARING;
        this.startWhenPrepared = startWhenPrepared;
        duration = source.getDuration() > 0 ? source.getDuration() : 60_000;
        dispatcher.dispatchEvent(new Event(Event.INFO_BUFFERING_START));
        handler.post(() -> {
            if (state != PREPARING) return;
            state = PREPARED;
            dispatcher.dispatchEvent(new Event(Event.INFO_BUFFERING_END));
            dispatcher.dispatchEvent(new Event(Event.INFO_RENDERING_START));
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
        dispatcher.dispatchEvent(new Event(Event.ACTION_START));
        state = STARTED;
        dispatcher.dispatchEvent(new Event(Event.STATE_STARTED));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (state != STARTED) return;
        handler.removeCallbacks(tick);
        state = PAUSED;
        dispatcher.dispatchEvent(new Event(Event.STATE_PAUSED));
    }

    public void seekTo(long to) {
        if (!isInPlaybackState()) return;
        dispatcher.dispatchEvent(new Event(Event.INFO_SEEKING_START));
        position = Math.max(0, Math.min(duration, to));
        dispatcher.dispatchEvent(new Event(Event.INFO_SEEKING_END));
        dispatcher.dispatchEvent(new InfoProgressUpdate(position, duration));
    }

    public void release() {
        handler.removeCallbacks(tick);
        state = RELEASED;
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
