package com.melretra.sh.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.VideoView;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.app.net.api.AppHttp;
import com.torbedor.app.vod.scene.R;
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment;
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.ShortVideoPageView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import player.VideoViewHolder;
import stubserver.AppServer;
import stubserver.ShortPlayRoutes;

/**
 * Opens ShortPlayDetailFragment in a host activity against the stub server and drives the first episode page as a
 * viewer does: taps to pause, drags the seek bar, unlocks, and swipes to the next page, printing what shows.
 */
public class ShortPlayDetail {

    static void run(String[] args) throws Exception {
        int playId = args.length > 0 ? Integer.parseInt(args[0]) : 101;
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        AppServer server = new AppServer().start();
        ShortPlayRoutes routes = ShortPlayRoutes.register(server);
        AppHttp.setHost(server.baseUrl());
        System.out.println("Stub server at " + server.baseUrl());
        Bundle arguments = new Bundle();
        arguments.putInt("play_id", playId);
        for (int i = 0; i < routes.plays.length(); i++) {
            JSONObject play = routes.plays.getJSONObject(i);
            String seriesId = play.optString("seriesId");
            if (play.getInt("id") == playId && !seriesId.isEmpty()) {
                arguments.putString("series_id", seriesId);
                DouYinSDK.getInstance().addSeries(series(Long.parseLong(seriesId), play.getInt("total")));
            }
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortPlayDetailFragment fragment = new ShortPlayDetailFragment();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShortVideoPageView pages = fragment.getPageView();
        await(() -> pages.getPageAdapter().getItemCount() > 0 && page(pages) != null);
        idle(1500);
        report(pages, "first episode page");
        Screen.show(activity, "ShortPlayDetail-1-first");

        View root = page(pages);
        tap(root, root.getWidth() / 2f, root.getHeight() / 3f);
        idle(400);
        report(pages, "tapped the page (pause)");
        Screen.show(activity, "ShortPlayDetail-2-paused");

        View bar = root.findViewById(R.id.item_seek_bar);
        if (bar != null) {
            float y = bar.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.1f, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.4f, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, y, 0));
            idle(600);
            report(pages, "dragged the seek bar to 60%");
            Screen.show(activity, "ShortPlayDetail-3-seeked");
        }

        int before = pages.getPageAdapter().getItemCount();
        View unlock = root.findViewById(R.id.li_unlock);
        if (unlock != null && unlock.isShown()) {
            unlock.performClick();
            await(() -> pages.getPageAdapter().getItemCount() != before);
            idle(300);
            report(pages, "tapped unlock: " + before + " -> " + pages.getPageAdapter().getItemCount() + " pages");
            Screen.show(activity, "ShortPlayDetail-4-unlocked");
        }

        pages.getViewPager().beginFakeDrag();
        for (int i = 0; i < 10; i++) pages.getViewPager().fakeDragBy(-pages.getHeight() / 10f);
        pages.getViewPager().endFakeDrag();
        idle(1500);
        report(pages, "swiped to the next page");
        Screen.show(activity, "ShortPlayDetail-5-next");

        for (JSONObject event : SensorsDataAPI.sharedInstance().events) System.out.println("tracked " + event);
        System.out.println("Server received likes " + routes.likes + ", reports " + routes.reports.size());
        server.stop();
    }

    private static View page(ShortVideoPageView pages) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pages.getViewPager().getChildAt(0))
                .findViewHolderForAdapterPosition(pages.getViewPager().getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    private static void report(ShortVideoPageView pages, String step) {
        View root = page(pages);
        StringBuilder line = new StringBuilder("-- " + step + ": page " + (pages.getViewPager().getCurrentItem() + 1)
                + "/" + pages.getPageAdapter().getItemCount());
        RecyclerView.ViewHolder holder = ((RecyclerView) pages.getViewPager().getChildAt(0))
                .findViewHolderForAdapterPosition(pages.getViewPager().getCurrentItem());
        if (holder instanceof VideoViewHolder) {
            VideoView videoView = ((VideoViewHolder) holder).getVideoView();
            Player player = videoView.player();
            line.append(", video ").append(videoView.getDataSource() == null ? "-" : videoView.getDataSource().getMediaId())
                    .append(player == null ? " (no player)" : (player.isPlaying() ? " playing " : player.isPaused() ? " paused " : " idle ")
                            + player.getCurrentPosition() / 1000 + "s/" + player.getDuration() / 1000 + "s");
        }
        if (root != null) {
            View unlock = root.findViewById(R.id.tv_unlock);
            if (unlock != null && unlock.isShown()) line.append(", unlock bar \"").append(((TextView) unlock).getText()).append('"');
        }
        System.out.println(line);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static OpenSeriesDetail series(long albumId, int count) {
        OpenSeriesDetail detail = new OpenSeriesDetail();
        detail.openAlbumInfo = new OpenSeriesDetail.OpenAlbumInfo();
        detail.openAlbumInfo.albumId = albumId;
        detail.openAlbumInfo.title = "Series " + albumId;
        detail.openAlbumInfo.seqsCount = count;
        detail.openAlbumInfo.latestSeqsCount = count;
        detail.openEpisodeInfo = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            OpenSeriesDetail.OpenEpisodeInfo e = new OpenSeriesDetail.OpenEpisodeInfo();
            e.albumId = albumId;
            e.episodeId = albumId * 1000 + n;
            e.seq = n;
            e.duration = 60;
            e.coverInfoList = Collections.singletonList(new OpenSeriesDetail.CoverInfo("series/" + n + ".png"));
            detail.openEpisodeInfo.add(e);
        }
        return detail;
    }
}
