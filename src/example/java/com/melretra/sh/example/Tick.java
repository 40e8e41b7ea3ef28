/*
 * Calls the Tick ad plug-ins in the order their SDK host would: initPlugin, realCreate with a JSON
 * info string, realLoadAd, then the view, show, click and destroy calls for each ad kind. Every
 * plug-in gets a listener made by printer, so each callback code and message it sends shows up on
 * stdout. banner, interstitial, nativeAd and splash each use a fresh activity, and each also tries
 * a variant: an empty slot id, an assetsType of 4, a skip click. missingKey passes an info object
 * without requestID. all runs all five in order, and an exception in one ends the rest. find
 * locates on-screen views by their text so that clicks can reach them.
 */
package com.melretra.sh.example;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.tick.TickAdBanner;
import com.ap.android.trunk.sdk.ad.tick.TickAdInterstitial;
import com.ap.android.trunk.sdk.ad.tick.TickAdNative;
import com.ap.android.trunk.sdk.ad.tick.TickAdSplash;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Drives the Tick ad plug-ins the way their SDK host does and prints every callback they send it. */
public class Tick {

    /**
     * Returns the JSONObject itself, not a string, so callers can chain more keys (assetsType,
     * waitTime, requestID) before calling toString.
     */
    static JSONObject info(String slot, int width, int height) throws Exception {
        return new JSONObject().put("ad_group_id", "group-1").put("slot_id", slot).put("width", width)
                .put("height", height).put("is_mobile_network_directly_download", false).put("express", false);
    }

    static AdListener printer(String name) {
        // A null message prints as bare null and any other message in quotes, so an empty message
        // shows as "" and stays distinct from null.
        return (code, msg) -> System.out.println(name + " onCallback(" + code + ", " + (msg == null ? "null" : "\"" + msg + "\"") + ")");
    }

    static void step(String what) {
        System.out.println("-- " + what);
    }

    static void all() throws Exception {
        banner();
        interstitial();
        nativeAd();
        splash();
        missingKey();
    }

    static void banner() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        TickAdBanner ad = new TickAdBanner();
        ad.initPlugin();
        step("banner: realCreate, realLoadAd");
        // Creation and loading come before realGetView, which is the order a host follows.
        ad.realCreate(a, info("banner-1", 320, 80).toString(), printer("banner"));
        ad.realLoadAd();
        step("banner: realGetView added to the screen");
        FrameLayout frame = new FrameLayout(a);
        View view = ad.realGetView();
        frame.addView(view);
        a.setContentView(frame);
        Screen.show(a, "TickBanner");
        step("banner: click");
        view.performClick();
        step("banner: realDestroy");
        ad.realDestroy();
        step("banner with an empty slot id: realCreate, realLoadAd");
        // This second banner skips initPlugin and has an empty slot id, so its callbacks show how
        // the plug-in handles that case.
        TickAdBanner empty = new TickAdBanner();
        empty.realCreate(a, info("", 320, 80).toString(), printer("banner"));
        empty.realLoadAd();
    }

    static void interstitial() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        a.setContentView(Controls.text(a, "Host page", Color.WHITE));
        TickAdInterstitial ad = new TickAdInterstitial();
        ad.initPlugin();
        step("interstitial: realCreate, realLoadAd");
        // Besides printing, this listener asks realIsReady from inside the 10000 callback. That
        // reading can be set against the ones taken after the load and after destroy.
        ad.realCreate(a, info("inter-1", 280, 360).toString(), (code, msg) -> {
            printer("interstitial").onCallback(code, msg);
            if (code == 10000) System.out.println("  realIsReady inside the 10000 callback: " + ad.realIsReady());
        });
        ad.realLoadAd();
        System.out.println("realIsReady after the load: " + ad.realIsReady());
        step("interstitial: setActivity, realShowAd");
        ad.setActivity(a);
        ad.realShowAd(a);
        Screen.show(a, "TickInterstitial");
        step("interstitial: click");
        // find returns null when no TextView's text starts with the prefix, so these clicks need
        // the ad's texts to be on screen.
        TextView creative = find(a.getWindow().getDecorView(), "Interstitial ad");
        creative.performClick();
        step("interstitial: close (X)");
        find(a.getWindow().getDecorView(), "X").performClick();
        step("interstitial: realDestroy");
        ad.realDestroy();
        System.out.println("realIsReady after destroy: " + ad.realIsReady());
    }

    static void nativeAd() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        TickAdNative ad = new TickAdNative();
        ad.initPlugin();
        step("native (assetsType 5, video): realCreate, realLoadAd");
        ad.realCreate(a, info("native-1", 320, 180).put("assetsType", 5).toString(), printer("native"));
        ad.realLoadAd();
        System.out.println("title=" + ad.realGetTitle() + " desc=" + ad.realGetDesc() + " action=" + ad.realGetActionText()
                + " icon=" + ad.realGetIconUrl() + " image=" + ad.realGetImageUrl());
        System.out.println("video: " + ad.realCheckIsVideoADType() + ", length " + ad.realGetVideoLength()
                + " s, size " + Arrays.toString(ad.realGetVideoSize()));
        step("native: host lays out its card, realGetExposureView, realBindAdToView");
        LinearLayout card = new LinearLayout(a);
        card.setOrientation(LinearLayout.VERTICAL);
        card.addView(Controls.text(a, ad.realGetTitle(), Color.WHITE));
        card.addView(Controls.text(a, ad.realGetDesc(), Color.WHITE));
        TextView action = Controls.text(a, ad.realGetActionText(), Color.rgb(255, 200, 0));
        // The map passes the host's card as "viewGroup" and a blank ImageView as "view". The view
        // that comes back is added at 320×180 px.
        Map<String, Object> params = new HashMap<>();
        params.put("viewGroup", card);
        params.put("view", new ImageView(a));
        View media = ad.realGetExposureView(params);
        card.addView(media, new LinearLayout.LayoutParams(320, 180));
        card.addView(action);
        // Only the action text is given as a clickable view.
        ad.realBindAdToView(card, Arrays.asList(action));
        a.setContentView(card);
        Screen.show(a, "TickNative");
        step("native: video plays 3 s, realVideoPause, realVideoResume, plays to the end");
        // Advances the main looper's clock by 3 s of play, pauses and resumes, then advances 12 s
        // more for the rest of the video.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ad.realVideoPause();
        ad.realVideoResume();
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        step("native: click on the action, realSimulate(ACTION_UP)");
        action.performClick();
        // A bare ACTION_UP at (0, 0), with no matching down event.
        ad.realSimulate(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // This native ad also skips initPlugin, and its info sets assetsType to 4 instead of 5.
        TickAdNative fixed = new TickAdNative();
        step("native (assetsType 4): realCreate, realLoadAd (no load starts)");
        fixed.realCreate(a, info("native-2", 320, 180).put("assetsType", 4).toString(), printer("native4"));
        fixed.realLoadAd();
        System.out.println("title=" + fixed.realGetTitle() + " desc=" + fixed.realGetDesc() + " action=" + fixed.realGetActionText());
    }

    static void splash() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        TickAdSplash ad = new TickAdSplash();
        ad.initPlugin();
        step("splash: realCreate, realLoadAd");
        ad.realCreate(a, splashInfo("splash-1"), printer("splash"));
        ad.realLoadAd();
        step("splash: realGetView(skipView, layout params, splashShowInterval 3) on screen");
        Map<String, Object> params = new HashMap<>();
        // Both skip-view keys are present with null values rather than absent.
        params.put("skipView", null);
        params.put("skipViewLayoutParams", null);
        params.put("splashShowInterval", 3);
        FrameLayout frame = new FrameLayout(a);
        frame.addView(ad.realGetView(params));
        a.setContentView(frame);
        Screen.show(a, "TickSplash");
        step("splash: click, then the countdown runs out");
        find(frame, "Splash ad").performClick();
        // Three seconds matches the splashShowInterval of 3 passed above.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        step("splash: realDestroy");
        ad.realDestroy();

        TickAdSplash skipped = new TickAdSplash();
        step("second splash: realCreate, realLoadAd, realGetView, onSkipClick");
        skipped.realCreate(a, splashInfo("splash-2"), printer("splash2"));
        skipped.realLoadAd();
        // This second splash uses the realGetView overload with no parameters and is added to the
        // same frame as the first.
        frame.addView(skipped.realGetView());
        skipped.onSkipClick();
        skipped.realDestroy();
    }

    static String splashInfo(String slot) throws Exception {
        return info(slot, 1080, 1920).put("waitTime", 3000).put("is_relied_spush", false)
                .put("requestID", "request-1").toString();
    }

    static void missingKey() throws Exception {
        // Copies the full splash info and drops only requestID. The catch turns a thrown exception
        // into a printed line, so the run goes on.
        JSONObject json = new JSONObject(splashInfo("splash-3"));
        json.remove("requestID");
        step("splash: realCreate with an info lacking requestID: " + json);
        try {
            new TickAdSplash().realCreate(Robolectric.setupActivity(Activity.class), json.toString(), printer("splash"));
            System.out.println("realCreate returned");
        } catch (Exception e) {
            System.out.println("realCreate threw " + e);
        }
    }

    /**
     * Searches depth first, checking each view before its children, and returns the first TextView
     * whose text starts with the prefix, or null when none does.
     */
    static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
