/*
 * Hosts ShortPlayDetailFragment in a FragmentActivity with a fixed 360×640 dp screen, using the
 * same stub server, routes and SDK series as ShortPlayData. The fragment gets play_id and, when
 * the play has one, series_id as its arguments. Then run fires touch events, clicks and a fake
 * drag at the current page, and between actions waitUntil and idle run the main looper. The static
 * pages field, set once the fragment is attached, is shared by holder and step. step prints the
 * current page, the page count and the player state, then saves a screenshot.
 */
package com.melretra.sh.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.playerkit.player.Player;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.app.net.api.AppHttp;
import com.torbedor.app.vod.scene.R;
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailFragment;
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.ShortVideoPageView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import player.VideoViewHolder;
import stubserver.AppServer;
import stubserver.ShortPlayRoutes;

/**
 * Opens ShortPlayDetailFragment in a host activity against the stub server and drives the first episode page as a
 * viewer does: taps to pause, drags the seek bar, unlocks, and swipes to the next page, printing what shows.
 */
public class ShortPlayDetail {
    /**
     * Null until run sets it from the fragment, so holder and step must not be called before that.
     */
    static ShortVideoPageView pages;

    static void run(String[] args) throws Exception {
        // Fixed qualifiers give the pages, and so the drag distances and screenshots, the same
        // size on every run.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        int playId = args.length > 0 ? Integer.parseInt(args[0]) : 101;
        AppServer server = new AppServer().start();
        ShortPlayRoutes routes = ShortPlayRoutes.register(server);
        AppHttp.setHost(server.baseUrl());
        DouYinSDK.getInstance().addSeries(ShortPlayData.series(7005, 40));
        JSONObject play = routes.find(playId);
        String seriesId = play != null ? play.optString("seriesId") : "";
        Bundle arguments = new Bundle();
        arguments.putInt("play_id", playId);
        if (!seriesId.isEmpty()) arguments.putString("series_id", seriesId);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortPlayDetailFragment fragment = new ShortPlayDetailFragment();
        fragment.setArguments(arguments);
        // commitNow attaches the fragment at once, so its page view exists when getPageView is
        // called a few lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        if (!seriesId.isEmpty()) ShortPlayData.awaitServerPage();
        pages = fragment.getPageView();
        // The result is not checked here; the holder() == null test after the first step is what
        // stops the run.
        waitUntil(() -> holder() != null);
        idle(1500);
        step(activity, "1-first", "first episode page");
        if (holder() == null) {
            System.out.println("-- no page shown: the remaining steps are skipped");
            server.stop();
            return;
        }

        View page = holder().itemView;
        // Equal start and end x make this a tap in the middle of the page, a third of the way
        // down.
        drag(page, page.getWidth() / 2f, page.getWidth() / 2f, page.getHeight() / 3f);
        idle(400);
        step(activity, "2-paused", "tapped the page");

        View bar = page.findViewById(R.id.item_seek_bar);
        if (bar == null) {
            System.out.println("-- this page has no seek bar: drag skipped");
        } else {
            // Presses at 10% of the bar's width and releases at 60%, at its vertical middle.
            drag(bar, bar.getWidth() * 0.1f, bar.getWidth() * 0.6f, bar.getHeight() / 2f);
            idle(600);
            step(activity, "3-seeked", "dragged the seek bar to 60%");
        }

        View unlock = page.findViewById(R.id.li_unlock);
        if (unlock == null) {
            System.out.println("-- this page has no unlock button: unlock skipped");
        } else {
            // The page count before the click lets the wait end on any change the unlock makes to
            // the adapter.
            int before = pages.getPageAdapter().getItemCount();
            unlock.performClick();
            waitUntil(() -> pages.getPageAdapter().getItemCount() != before);
            step(activity, "4-unlocked", "tapped unlock: " + before + " pages before");
        }

        // After a locked or removed page the pager has already asked for more (the next play): wait for it.
        if (!waitUntil(() -> pages.getPageAdapter().getItemCount() > pages.getViewPager().getCurrentItem() + 1)) {
            System.out.println("-- no next page: swipe skipped");
        } else {
            pages.getViewPager().beginFakeDrag();
            // A negative offset drags toward the next item. Moving by 60% of the height takes the
            // drag past the halfway point before endFakeDrag releases it.
            pages.getViewPager().fakeDragBy(-pages.getHeight() * 0.6f);
            pages.getViewPager().endFakeDrag();
            idle(1500);
            step(activity, "5-next", "swiped up");
        }
        System.out.println("Tracked: " + SensorsDataAPI.sharedInstance().events);
        System.out.println("Server kept " + routes.reports.size() + " play reports");
        server.stop();
    }

    /** Lets the main looper and the stub server run until done holds, for 8 s at the most; says whether it holds. */
    static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        // The sleep gives the server's threads time to answer, and idle(0) runs only main-looper
        // tasks that are already due, without moving the clock.
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        return done.getAsBoolean();
    }

    /**
     * Relies on the pager's first child being its RecyclerView; returns null while the current
     * position has no bound holder yet.
     */
    static RecyclerView.ViewHolder holder() {
        return ((RecyclerView) pages.getViewPager().getChildAt(0))
                .findViewHolderForAdapterPosition(pages.getViewPager().getCurrentItem());
    }

    static void step(FragmentActivity activity, String name, String what) {
        StringBuilder line = new StringBuilder("-- " + what + ": page " + (pages.getViewPager().getCurrentItem() + 1)
                + " of " + pages.getPageAdapter().getItemCount());
        // Only video pages report a player. Positions are in milliseconds and integer division
        // truncates them, so 61,500 ms prints as 61.
        if (holder() instanceof VideoViewHolder) {
            Player player = ((VideoViewHolder) holder()).getVideoView().player();
            if (player != null) line.append(player.isPlaying() ? ", playing at " : ", paused at ")
                    .append(player.getCurrentPosition() / 1000).append("s of ").append(player.getDuration() / 1000);
        }
        System.out.println(line);
        Screen.show(activity, "ShortPlayDetail-" + name);
    }

    /**
     * Sends only a down event and an up event 50 ms later, with no move events in between, both
     * sharing the down time t.
     */
    static void drag(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
