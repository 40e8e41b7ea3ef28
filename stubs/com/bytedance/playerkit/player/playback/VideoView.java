// Stand-in for the player kit's video view (com.bytedance.playerkit); no registry serves it. It draws a plain frame
// with the media id and position instead of video.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Surface;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public interface VideoViewListener {
        default void onVideoViewBindController(PlaybackController controller) {}

        default void onVideoViewUnbindController(PlaybackController controller) {}

        default void onVideoViewBindDataSource(MediaSource dataSource) {}

        default void onSurfaceAvailable(Surface surface, int width, int height) {}
    }

    private final List<VideoViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private PlaybackController controller;
    private MediaSource dataSource;

    public VideoView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(20, 20, 28));
        paint.setColor(Color.GRAY);
        paint.setTextSize(32);
    }

    public void addVideoViewListener(VideoViewListener listener) {
        listeners.add(listener);
    }

    public void bindDataSource(MediaSource source) {
        if (controller == null) {
            controller = new PlaybackController();
            controller.bind(this);
            for (VideoViewListener l : new ArrayList<>(listeners)) l.onVideoViewBindController(controller);
        }
        dataSource = source;
        for (VideoViewListener l : new ArrayList<>(listeners)) l.onVideoViewBindDataSource(source);
        invalidate();
    }

    public MediaSource getDataSource() {
        return dataSource;
    }

    public PlaybackController controller() {
        return controller;
    }

    public Player player() {
        return controller == null ? null : controller.player();
    }

    public void startPlayback() {
        if (controller != null) controller.startPlayback();
    }

    public void stopPlayback() {
        if (controller != null) controller.stopPlayback();
    }

    public int getDisplayMode() {
        return 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (VideoViewListener l : new ArrayList<>(listeners)) l.onSurfaceAvailable(null, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSource == null) return;
        long at = player() == null ? 0 : player().getCurrentPosition() / 1000;
        canvas.drawText("video " + dataSource.mediaId + "  " + at + "s", 40, getHeight() / 3f, paint);
    }
}
