// Stand-in for the player kit's playback controller (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.player.playback;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class PlaybackController {
    private final Dispatcher dispatcher = new Dispatcher();
    private VideoView videoView;
    private Player player;

    void bind(VideoView view) {
        videoView = view;
    }

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.addEventListener(listener);
    }

    public void removePlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.removeEventListener(listener);
    }

    public Player player() {
        return player;
    }

    /** Prepares the bound source without starting it, so its first frame shows; false with no source or player. */
    public boolean preRender() {
        if (player != null || videoView == null || videoView.getDataSource() == null) return false;
        player = new Player(dispatcher);
        player.prepare(videoView.getDataSource(), false);
        return true;
    }

    public void startPlayback() {
        if (videoView == null || videoView.getDataSource() == null) return;
        if (player == null) {
            dispatcher.dispatchEvent(new Event(1001));
            player = new Player(dispatcher);
            player.prepare(videoView.getDataSource(), true);
        } else if (!player.isPlaying()) {
            player.start();
        }
    }

    public void stopPlayback() {
        if (player == null) return;
        dispatcher.dispatchEvent(new Event(1005));
        player.release();
        player = null;
        dispatcher.dispatchEvent(new Event(1006));
    }
}
