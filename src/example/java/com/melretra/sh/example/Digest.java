package com.melretra.sh.example;

import android.app.Activity;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.app.net.api.AppHttp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import sign.SignManager;
import stubserver.AppServer;
import stubserver.SignRoutes;

/** The bookshelf's digest and sign area, fed by the stub server's sign routes. */
public class Digest {

    /** Starts the stub server with the sign routes (offering the recommended book or not) and points the app at it. */
    static void serve(boolean recBook) throws Exception {
        AppServer server = new AppServer();
        SignRoutes.register(server).recBookEnabled = recBook;
        server.start();
        AppHttp.setHost(server.baseUrl());
        System.out.println("stub server at " + server.baseUrl() + (recBook ? ", recommended book offered" : ""));
    }

    /** Runs the main thread until the day's data came, then a little longer for the pictures. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 300 && SignManager.getInstance().getDigestData() == null; i++) idle(10);
        for (int i = 0; i < 30; i++) idle(10);
    }

    static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The launcher with the recommended book in the digest's place; then a tap on the reward-video tip. */
    static void recBook() throws Exception {
        serve(true);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        settle();
        System.out.println("recommended book: " + text(a, R.id.tv_rec_book_title) + " / " + text(a, R.id.tv_rec_book_desc)
                + " [" + text(a, R.id.tv_rec_book_read) + "]");
        System.out.println("sign: " + text(a, R.id.sign_view) + ", tip: " + text(a, R.id.sign_tip));
        Screen.show(a, "digest-recbook");
        System.out.println("tap the tip \"" + text(a, R.id.sign_tip) + "\"");
        a.findViewById(R.id.sign_tip).performClick();
        String before = text(a, R.id.sign_view);
        for (int i = 0; i < 300 && before.equals(text(a, R.id.sign_view)); i++) idle(10);
        settle();
        for (java.util.Map<String, String> e : BEvent.events()) if ("click".equals(e.get("event"))) System.out.println("event: " + e);
        System.out.println("sign: " + text(a, R.id.sign_view) + ", tip: " + text(a, R.id.sign_tip));
        Screen.show(a, "digest-tip-tapped");
    }
}
