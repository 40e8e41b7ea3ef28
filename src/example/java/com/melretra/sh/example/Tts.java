/*
 * Exercises TTSService under Robolectric and prints what its foreground notification shows after
 * each command. ttsService serves a generated PNG cover from a local stub server and builds each
 * command with intent(). It hands each command to step(), which starts it on the service and uses
 * awaitLoader to wait for the cover load. step() then reads the last foreground notification from
 * the shadow service. When that notification has a custom content view, step() lays it out, prints
 * it and saves it through Screen.
 */
package com.melretra.sh.example;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.read.Tts.TTSService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayOutputStream;

import stubserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives TTSService as the reader does: SHOW, UPDATE, CLEAR intents, printing the foreground notification. */
public class Tts {

    /** args: "emui" makes the system EMUI, so the service uses its custom layout. */
    static void ttsService(String[] args) throws Exception {
        // Only an exact first argument matches; any other argument, or none, leaves the system
        // properties as they are.
        if (args.length > 0 && args[0].equals("emui")) {
            ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1");
        }
        // The cover is a solid-colour 120x160 bitmap; its PNG bytes are kept in memory for the
        // stub route to return.
        Bitmap cover = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.rgb(0x5C, 0x6B, 0xC0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Every request to /cover.png gets the same 200 answer with these bytes, whatever the
        // request holds.
        AppServer server = new AppServer()
                .route("/cover.png", request -> new AppServer.Response(200, "image/png", png.toByteArray())).start();
        // The finally block stops the server even when a step throws.
        try {
            ServiceController<TTSService> controller = Robolectric.buildService(TTSService.class).create();
            String url = server.baseUrl() + "/cover.png";
            step(controller, "SHOW playing", intent(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 3: The Storm", "The Old Lighthouse", url, TTSService.STATUS_PLAY));
            // UPDATE passes no cover URL, so intent() leaves that extra out entirely.
            step(controller, "UPDATE paused", intent(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 3: The Storm", "The Old Lighthouse", null, TTSService.STATUS_PAUSE));
            step(controller, "CLEAR", intent(TTSService.CLEAR_NOTIFICATION_ACTION, null, null, null, null));
            // A freshly created controller means a new service instance, so the status-less SHOW
            // runs with none of the state left by CLEAR.
            controller = Robolectric.buildService(TTSService.class).create();
            step(controller, "SHOW without a status", intent(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 4: Calm", "The Old Lighthouse", url, null));
        } finally {
            server.stop();
        }
    }

    /**
     * Title and message are always put, even when null, while the cover URL and the status are
     * added only when non-null. The service then finds those two keys absent rather than holding a
     * default. The status is unboxed to an int extra.
     */
    static Intent intent(String action, String title, String message, String coverUrl, Integer status) {
        Intent intent = new Intent(action);
        intent.putExtra(TTSService.TITLE_KEY, title).putExtra(TTSService.MESSAGE_KEY, message);
        if (coverUrl != null) intent.putExtra(TTSService.COVER_URL_KEY, coverUrl);
        if (status != null) intent.putExtra(TTSService.STATUS_KEY, status.intValue());
        return intent;
    }

    static void step(ServiceController<TTSService> controller, String name, Intent intent) throws InterruptedException {
        // Every step starts its command with flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1);
        // Waits for the loader so that a cover requested by this intent has answered before the
        // notification is read.
        awaitLoader();
        ShadowService service = shadowOf(controller.get());
        Notification n = service.getLastForegroundNotification();
        System.out.println("== " + name);
        // This covers both a service that never went to the foreground and one that left it. The
        // suffix tells whether the service also called stopSelf.
        if (n == null || service.isForegroundStopped()) {
            System.out.println("  no foreground notification" + (service.isStoppedBySelf() ? " (service stopped itself)" : ""));
            return;
        }
        // "ongoing" comes from the FLAG_ONGOING_EVENT bit of the notification flags.
        System.out.println("  id " + service.getLastForegroundNotificationId() + ", channel " + n.getChannelId()
                + ", ongoing " + ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0));
        System.out.println("  title \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\", text \""
                + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        if (n.actions != null) {
            for (Notification.Action action : n.actions) System.out.println("  action \"" + action.title + "\"");
        }
        // Prints the class name of the component that the notification's content intent targets.
        System.out.println("  opens " + shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        if (n.contentView != null) {
            // The RemoteViews are inflated into a throwaway FrameLayout so they get layout params.
            // They are measured at exactly 360x64 px and laid out at that size so Screen can print
            // and draw them.
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            View view = n.contentView.apply(RuntimeEnvironment.getApplication(), parent);
            view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 360, 64);
            System.out.println("  custom view:");
            Screen.print(view, "    ");
            // The file name comes from the step name with spaces turned to dashes, e.g. "SHOW
            // playing" becomes "TTSService-SHOW-playing".
            Screen.save(view, "TTSService-" + name.replace(' ', '-'));
        }
    }

    /** The loader answers in order on one worker thread, so a later request's answer means the earlier ones came. */
    static void awaitLoader() throws InterruptedException {
        // A one-element array lets the anonymous listener set the flag.
        boolean[] done = {false};
        // The request uses a null URL, and either callback ends the wait, so an error answer
        // counts as much as an image.
        VolleyLoader.getInstance().get(null, null, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                done[0] = true;
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                done[0] = true;
            }
        }, 0, 0);
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
        // callbacks posted there run. On timeout it returns quietly.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
