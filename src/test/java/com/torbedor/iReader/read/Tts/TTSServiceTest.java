/*
 * Exercises TTSService through a ServiceController. Each start command carries an action, a title,
 * a fixed message and optionally a cover URL and a status, and the test reads back the foreground
 * notification the ShadowService last recorded. An update has no effect until a show has run, and
 * a clear stops the foreground so later updates post nothing. When the emui build property is set,
 * the service switches to a custom RemoteViews layout whose cover is fetched from a stub HTTP
 * server.
 */
package com.torbedor.iReader.read.Tts;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TTSServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<TTSService> controller;
    private ShadowService shadow;
    /**
     * Incremented on each command so every startCommand gets a fresh start id.
     */
    private int startId;

    @Before
    public void setUp() {
        // create() runs onCreate once; each send then goes through startCommand on that same
        // instance.
        controller = Robolectric.buildService(TTSService.class).create();
        shadow = shadowOf(controller.get());
    }

    private Notification send(String action, String title, String cover, Integer status) {
        Intent intent = new Intent(action).putExtra(TTSService.TITLE_KEY, title).putExtra(TTSService.MESSAGE_KEY, "The Old Lighthouse");
        if (cover != null) intent.putExtra(TTSService.COVER_URL_KEY, cover);
        // A null status leaves the extra out entirely, which is how the tests reach the service's
        // default button state.
        if (status != null) intent.putExtra(TTSService.STATUS_KEY, status.intValue());
        controller.withIntent(intent).startCommand(0, ++startId);
        // Returns the foreground notification the shadow last recorded, or null when none has been
        // posted.
        return shadow.getLastForegroundNotification();
    }

    @Test
    public void showPutsTheServiceInTheForegroundWithTheReadersNotification() {
        Notification n = send(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 3", null, TTSService.STATUS_PLAY);

        assertEquals(7001001, shadow.getLastForegroundNotificationId());
        assertFalse(shadow.isForegroundStopped());
        assertEquals("Chapter 3", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The Old Lighthouse", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(1, n.actions.length);
        assertEquals("Play", n.actions[0].title.toString());
        // Tapping the notification must open the TXT reader activity through an activity
        // PendingIntent.
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(Activity_BookBrowser_TXT.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is looked up from the posted notification and must have low importance.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(n.getChannelId()).getImportance());
    }

    @Test
    public void updateShowsPauseOnlyForThePauseStatus() {
        send(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 3", null, TTSService.STATUS_PLAY);

        Notification n = send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, TTSService.STATUS_PAUSE);
        assertEquals("Chapter 4", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // STATUS_PAUSE makes the single action read Pause and use the pause icon.
        assertEquals("Pause", n.actions[0].title.toString());
        assertEquals(R.drawable.pause, n.actions[0].getIcon().getResId());

        // With no status extra at all, the action goes back to Play.
        n = send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, null);
        assertEquals("Play", n.actions[0].title.toString());
        assertEquals(R.drawable.play, n.actions[0].getIcon().getResId());
    }

    @Test
    public void clearStopsTheForegroundAndALaterUpdateDoesNotBringItBack() {
        send(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 3", null, TTSService.STATUS_PLAY);

        send(TTSService.CLEAR_NOTIFICATION_ACTION, null, null, null);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());

        // After a clear, an update posts no foreground notification, and the foreground stays
        // stopped.
        assertNull(send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, TTSService.STATUS_PAUSE));
        assertTrue(shadow.isForegroundStopped());
    }

    @Test
    public void updateBeforeAnyShowDoesNothing() {
        // Without an earlier show, an update posts nothing.
        assertNull(send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, TTSService.STATUS_PAUSE));
    }

    @Test
    public void onEmuiTheCustomLayoutCarriesTextsButtonAndCover() throws Exception {
        // Setting this property makes the service choose the custom layout checked below.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1");
        byte[] png;
        // The cover bytes come from a bundled drawable, so the server returns a real, decodable
        // PNG.
        try (InputStream in = context.getResources().openRawResource(R.drawable.img_tts_notification_exit_emui)) {
            png = in.readAllBytes();
        }
        // the cover is served only once the placeholder has been seen
        CountDownLatch served = new CountDownLatch(1);
        AppServer server = new AppServer().route("/cover.png", request -> {
            // The handler blocks the server thread for up to ten seconds until the latch opens,
            // which keeps the placeholder cover in place for the first assertions.
            served.await(10, TimeUnit.SECONDS);
            return new AppServer.Response(200, "image/png", png);
        }).start();
        try {
            Notification n = send(TTSService.SHOW_NOTIFICATION_ACTION, "Chapter 3", server.baseUrl() + "/cover.png", TTSService.STATUS_PLAY);
            assertEquals(R.layout.tts_notification_bar_emui, n.contentView.getLayoutId());
            View view = apply(n);
            assertEquals("Chapter 3", text(view, R.id.tex_notification_titile));
            assertEquals("The Old Lighthouse", text(view, R.id.tex_notification_msg));
            assertEquals(R.drawable.img_tts_notification_play_emui, resId(view, R.id.btn_notification_play));
            assertEquals(R.drawable.img_tts_notification_exit_emui, resId(view, R.id.btn_notification_exit));
            // Until the download finishes, the cover slot shows the placeholder resource.
            assertEquals(R.drawable.img_tts_notification_cover, resId(view, R.id.img_notification_cover));
            // Opening the latch lets the pending cover request finish.
            served.countDown();

            // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time
            // so posted updates run. It stops once the cover's created-from resource id reads 0
            // instead of the placeholder's.
            for (int i = 0; i < 500 && resId(apply(n), R.id.img_notification_cover) != 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Drawable cover = ((ImageView) apply(n).findViewById(R.id.img_notification_cover)).getDrawable();
            // The downloaded cover is expected at a bitmap width of 72.
            assertEquals(72, ((BitmapDrawable) cover).getBitmap().getWidth());

            n = send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, TTSService.STATUS_PAUSE);
            assertEquals("Chapter 4", text(apply(n), R.id.tex_notification_titile));
            assertEquals(R.drawable.img_tts_notification_pause_emui, resId(apply(n), R.id.btn_notification_play));

            n = send(TTSService.UPDATE_NOTIFICATION_ACTION, "Chapter 4", null, null);
            // Unlike the standard action, the custom layout keeps the pause image when an update
            // carries no status.
            assertEquals(R.drawable.img_tts_notification_pause_emui, resId(apply(n), R.id.btn_notification_play));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    /**
     * Inflates the RemoteViews into a fresh parent on each call, so every read reflects the
     * notification passed in.
     */
    private View apply(Notification n) {
        return n.contentView.apply(context, new FrameLayout(context));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int resId(View view, int id) {
        // Reads the resource id that the shadow recorded for the drawable's creation.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
