/*
 * Runs the short-play view model with no UI. It points AppHttp at a fresh AppServer, registers the
 * short-play routes, and adds a 40-episode series (album 7005) to the DouYinSDK instance. The
 * play's seriesId, read from the routes, decides the first request: a plain interactive request,
 * or a series request followed by awaitServerPage. Each step then calls await, which pumps the
 * main looper until the view model stops loading and a step-specific condition holds. print then
 * lists the data source. Whether the first page ends in an EpisodeItem decides if the unlock step
 * runs and which final request is made.
 */
package com.melretra.sh.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.torbedor.app.net.api.AppHttp;
import com.torbedor.app.vod.scene.ui.guanyue.video.scene.shortplay.detail.ShortPlayDetailViewModel;
import com.torbedor.app.vod.scene.ui.video.scene.shortvideo.EpisodeMapper;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import items.EpisodeListItem;
import items.LockedItem;
import model.PlayInfo;
import paging.ListItem;
import stubserver.AppServer;
import stubserver.ShortPlayRoutes;

/**
 * Loads a play against the stub server the way the short-play page drives the view model: opens its first page,
 * unlocks one step, then asks for the page of episode 31 (or, after a locked play, loads more: the next play);
 * prints the list after each step and what the server received.
 */
public class ShortPlayData {

    static void run(String[] args) throws Exception {
        // Without arguments play 101 is used; a first argument that is not an integer throws
        // NumberFormatException.
        int playId = args.length > 0 ? Integer.parseInt(args[0]) : 101;
        AppServer server = new AppServer().start();
        ShortPlayRoutes routes = ShortPlayRoutes.register(server);
        AppHttp.setHost(server.baseUrl());
        System.out.println("Stub server at " + server.baseUrl());
        DouYinSDK.getInstance().addSeries(series(7005, 40));

        ShortPlayDetailViewModel vm = new ShortPlayDetailViewModel();
        vm.setCurrentPlayId(playId);
        JSONObject play = routes.find(playId);
        // optString returns "" for a missing key, so a play that is not found and a play without a
        // series both take the non-series branch.
        String seriesId = play != null ? play.optString("seriesId") : "";
        vm.setFallbackTitle(play != null ? play.getString("title") : "");
        if (seriesId.isEmpty()) {
            vm.setAlbumId(playId);
            vm.onInteractiveRequest(playId, playId, 0, 0, 0);
        } else {
            // For series plays the album id is the series id parsed as a long, and the main looper
            // is kept idle until the server page has been merged.
            vm.setAlbumId(Long.parseLong(seriesId));
            vm.requestInteractiveData(playId, Long.parseLong(seriesId), true, 0, true);
            awaitServerPage();
        }
        // Waits until the data source holds at least one item, for 5 s at most.
        await(vm, () -> !vm.getDataSource().getValue().isEmpty());
        print("Opened play " + playId, vm);

        List<ListItem> first = vm.getDataSource().getValue();
        // The last item of the first page decides the rest of the run: an EpisodeItem leads to the
        // unlock step and a request for episode 31, and anything else leads to onLoadMore.
        ListItem last = first.isEmpty() ? null : first.get(first.size() - 1);
        if (last instanceof PlayInfo.EpisodeItem) {
            vm.setCurrentSeries(EpisodeMapper.INSTANCE.toPageInfo((PlayInfo.EpisodeItem) last));
            vm.unlockEpisodes();
            // This condition is always true, so the wait ends as soon as the view model is no
            // longer loading, or after 5 s.
            await(vm, () -> true);
            print("Unlocked (toast: " + ShadowToast.getTextOfLatestToast() + ")", vm);
        }
        // The display-item count is taken before the request, so the wait below can end on any
        // change, up or down.
        int loaded = vm.getDisplayItems().getValue().size();
        if (!(last instanceof PlayInfo.EpisodeItem)) {
            vm.onLoadMore();
        } else {
            vm.onInteractiveRequest(vm.getCurrentPlayId(), vm.getAlbumId(), 31, 0, seriesId.isEmpty() ? 0 : 2);
        }
        await(vm, () -> vm.getDisplayItems().getValue().size() != loaded);
        print(last instanceof PlayInfo.EpisodeItem ? "The pager asks for episode 31" : "Load more: the next play", vm);
        System.out.println("Server received reports: " + routes.reports);
        server.stop();
    }

    /**
     * Waits, with the main looper held, until the view model has the server's page, so that the SDK's answer (posted
     * to the main looper) comes after it, as it does over the network.
     */
    static void awaitServerPage() throws InterruptedException {
        // Uses the "sssss" log line that starts with mergeEpisodeData as the sign that the page is
        // in. If that line never appears, it returns silently after 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("sssss").stream().noneMatch(l -> l.msg.startsWith("mergeEpisodeData"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * The do-while sleeps and idles at least once even when the condition already holds, so tasks
     * posted by the last call always run. It gives up after 5 s without reporting a timeout.
     */
    private static void await(ShortPlayDetailViewModel vm, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((vm.getLoading() || !done.getAsBoolean()) && System.currentTimeMillis() < end);
    }

    /**
     * The first count covers only data-source items of the three kinds below, and other ListItem
     * kinds are left out. The second count is the size of getDisplayItems(), which is a separate
     * list, so the two figures can differ.
     */
    private static void print(String step, ShortPlayDetailViewModel vm) {
        List<String> shown = new ArrayList<>();
        for (ListItem item : vm.getDataSource().getValue()) {
            if (item instanceof PlayInfo.EpisodeItem) {
                PlayInfo.EpisodeItem e = (PlayInfo.EpisodeItem) item;
                shown.add(e.getPlayId() + "#" + e.getSeq());
            } else if (item instanceof LockedItem) {
                shown.add("[locked " + ((LockedItem) item).getData().getTitle() + "]");
            } else if (item instanceof EpisodeListItem) {
                shown.add("[no episodes up to " + ((EpisodeListItem) item).getEpisode().getEndNum() + "]");
            }
        }
        System.out.println(step + ": " + shown.size() + " shown of " + vm.getDisplayItems().getValue().size()
                + " loaded, unlocked " + vm.getUnlockNum() + "\n  " + String.join(" ", shown));
    }

    /**
     * Builds a series whose episodes are numbered 1 to count, with episodeId = albumId * 1000 + n
     * (album 7005, episode 3 gives 7005003). Each episode lasts 60 and has a single cover path
     * series/n.png, and seqsCount and latestSeqsCount are both set to count.
     */
    static OpenSeriesDetail series(long albumId, int count) {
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
