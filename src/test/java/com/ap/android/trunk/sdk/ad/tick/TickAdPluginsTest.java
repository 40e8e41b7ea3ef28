/*
 * Robolectric tests for the Tick banner, interstitial, native and splash ad plugins, each driven
 * through its real* methods with a JSON info string. Each test builds ads on an activity whose
 * content is the screen frame. The listener records every callback as code:message in calls, and
 * taken() snapshots are compared after each step, so the tests check the order and grouping of
 * callbacks as well as their contents. Timed behaviour is advanced with ShadowLooper, and info
 * that lacks a key a plugin reads must make realCreate throw.
 */
package com.ap.android.trunk.sdk.ad.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TickAdPluginsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity,
     * screen and calls list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout screen = new FrameLayout(activity);
    private final List<String> calls = new ArrayList<>();
    /**
     * Records code and message joined by a colon, so a null message appears as the text null and
     * an empty one leaves the bare colon, as in 200002:.
     */
    private final AdListener listener = (code, msg) -> calls.add(code + ":" + msg);

    {
        // Makes screen the activity's content, so views added to it are attached to the activity's
        // window.
        activity.setContentView(screen);
    }

    /**
     * The shared info keys, returned as a JSONObject so callers can add plugin keys such as
     * assetsType before calling toString.
     */
    private static JSONObject info(String slot) throws Exception {
        return new JSONObject().put("ad_group_id", "g").put("slot_id", slot).put("width", 300).put("height", 200)
                .put("is_mobile_network_directly_download", false).put("express", false);
    }

    /**
     * Splash info is the base keys plus waitTime, is_relied_spush and requestID, returned as a
     * string because realCreate takes one.
     */
    private static String splashInfo(String slot) throws Exception {
        return info(slot).put("waitTime", 3000).put("is_relied_spush", false).put("requestID", "r").toString();
    }

    /**
     * Returns the callbacks recorded since the previous call and clears them, so each assertion
     * sees only what the steps since then produced.
     */
    private List<String> taken() {
        List<String> out = new ArrayList<>(calls);
        calls.clear();
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix; it returns null
     * when none matches, which the interstitial test uses to show that the ad has left the window.
     */
    private static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A valid slot gives one callback on load and two more, in order, on a click; realDestroy
     * detaches the view from screen.
     */
    @Test
    public void bannerLoadsShowsClicksAndReportsAnUnservableSlot() throws Exception {
        TickAdBanner banner = new TickAdBanner();
        banner.realCreate(activity, info("b1").toString(), listener);
        banner.realLoadAd();
        assertEquals(Arrays.asList("10000:null"), taken());
        View view = banner.realGetView();
        screen.addView(view);
        view.performClick();
        assertEquals(Arrays.asList("10001:null", "10005:null"), taken());
        banner.realDestroy();
        assertNull(view.getParent());

        // An empty slot_id fails at load time with a message rather than at realCreate.
        TickAdBanner empty = new TickAdBanner();
        empty.realCreate(activity, info("").toString(), listener);
        empty.realLoadAd();
        assertEquals(Arrays.asList("10002:no ad for an empty slot id"), taken());
    }

    @Test
    public void interstitialShowsOverTheActivityAndIsDismissed() throws Exception {
        // realShowAd puts the ad into the activity's window rather than into screen, so the ad's
        // views are searched from the decor view.
        TickAdInterstitial ad = new TickAdInterstitial();
        ad.realCreate(activity, info("i1").toString(), listener);
        ad.realLoadAd();
        ad.setActivity(activity);
        ad.realShowAd(activity);
        View decor = activity.getWindow().getDecorView();
        find(decor, "Interstitial ad").performClick();
        find(decor, "X").performClick();
        // One ordered list covers the load, the click on the ad text and the click on X; after the
        // X click the ad text is no longer found in the window.
        assertEquals(Arrays.asList("10000:null", "10001:null", "10005:null", "200002:", "10006:null"), taken());
        assertNull(find(decor, "Interstitial ad"));
    }

    @Test
    public void interstitialIsReadyFromTheLoadedCallbackUntilDestroyed() throws Exception {
        // The listener reads realIsReady from inside the load callback, so the single true value
        // shows the flag is set before that callback runs; it is false before load and again after
        // realDestroy.
        TickAdInterstitial ad = new TickAdInterstitial();
        List<Boolean> readyInside = new ArrayList<>();
        ad.realCreate(activity, info("i2").toString(), (code, msg) -> readyInside.add(ad.realIsReady()));
        assertFalse(ad.realIsReady());
        ad.realLoadAd();
        assertEquals(Collections.singletonList(true), readyInside);
        assertTrue(ad.realIsReady());
        ad.realDestroy();
        assertFalse(ad.realIsReady());
    }

    @Test
    public void nativeVideoAdShowsPlaysAndClicks() throws Exception {
        // With assetsType 5, realCheckIsVideoADType returns true after the load.
        TickAdNative ad = new TickAdNative();
        ad.realCreate(activity, info("n1").put("assetsType", 5).toString(), listener);
        ad.realLoadAd();
        assertEquals(Arrays.asList("10000:null"), taken());
        assertTrue(ad.realCheckIsVideoADType());
        FrameLayout card = new FrameLayout(activity);
        TextView action = new TextView(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("viewGroup", card);
        params.put("view", new ImageView(activity));
        // realGetExposureView returns the same object as realGetVideoView, even though an
        // ImageView was passed under view.
        View media = ad.realGetExposureView(params);
        assertSame(ad.realGetVideoView(), media);
        card.addView(media);
        card.addView(action);
        ad.realBindAdToView(card, Collections.singletonList(action));
        screen.addView(card);
        // After the card is attached, one second of main-looper time, a pause and a resume give
        // five entries in this exact order, including 10015:1000 after the first second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ad.realVideoPause();
        ad.realVideoResume();
        assertEquals(Arrays.asList("10001:null", "10010:", "10015:1000", "10011:", "10016:"), taken());
        // Another 14 seconds brings the total to 15; only the last two entries are checked, a
        // 10015 entry with 15000 followed by 10007, so the entries in between are left unchecked.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        List<String> rest = taken();
        assertEquals("10015:15000", rest.get(rest.size() - 2));
        assertEquals("10007:", rest.get(rest.size() - 1));
        // A click on the bound action view, which is in the list passed to realBindAdToView, gives
        // two entries.
        action.performClick();
        assertEquals(Arrays.asList("10005:null", "200002:"), taken());
    }

    @Test
    public void nativeAssetsTypeFourLoadsNothingAndOthersLoadTheAdsTexts() throws Exception {
        // With assetsType 4 the load gives no callback; the ad has a fixed action text and no
        // title, description, icon, image or video.
        TickAdNative fixed = new TickAdNative();
        fixed.realCreate(activity, info("n4").put("assetsType", 4).toString(), listener);
        fixed.realLoadAd();
        assertEquals(Collections.emptyList(), taken());
        assertEquals("查看详情", fixed.realGetActionText());
        assertNull(fixed.realGetTitle());
        assertNull(fixed.realGetDesc());
        assertNull(fixed.realGetIconUrl());
        assertNull(fixed.realGetImageUrl());
        assertFalse(fixed.realCheckIsVideoADType());

        // Types 1, 2 and 5 each load with one callback and texts built from the slot id; for
        // example, slot n2 gives the description An ad for slot n2 and icon and image URLs ending
        // in /n2.
        for (int type : new int[]{1, 2, 5}) {
            TickAdNative ad = new TickAdNative();
            ad.realCreate(activity, info("n" + type).put("assetsType", type).toString(), listener);
            ad.realLoadAd();
            assertEquals(Arrays.asList("10000:null"), taken());
            assertEquals("Open", ad.realGetActionText());
            assertEquals("Placeholder ad", ad.realGetTitle());
            assertEquals("An ad for slot n" + type, ad.realGetDesc());
            assertEquals("placeholder:icon/n" + type, ad.realGetIconUrl());
            assertEquals("placeholder:image/n" + type, ad.realGetImageUrl());
        }
    }

    @Test
    public void splashLoadsShowsCountsDownAndTimesOut() throws Exception {
        TickAdSplash ad = new TickAdSplash();
        ad.realCreate(activity, splashInfo("s1"), listener);
        ad.realLoadAd();
        Map<String, Object> params = new HashMap<>();
        params.put("skipView", null);
        params.put("skipViewLayoutParams", null);
        // With splashShowInterval 2 the countdown shows 2 when the ad is shown and 1 a second
        // later, then ends with time_over within two seconds of looper time; the click falls
        // between the first two ticks.
        params.put("splashShowInterval", 2);
        screen.addView(ad.realGetView(params));
        find(screen, "Splash ad").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("300000:s1", "10000:null", "10001:null", "10015:2", "10005:null", "200002:",
                "10015:1", "10006:time_over"), taken());
        // realDestroy removes the splash view from screen, leaving it with no children.
        ad.realDestroy();
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void splashReportsShownOnceAndTellsSkipFromTimeOver() throws Exception {
        TickAdSplash ad = new TickAdSplash();
        ad.realCreate(activity, splashInfo("s2"), listener);
        ad.realLoadAd();
        // Without params the first countdown value is 5, as the list below shows.
        View view = ad.realGetView();
        // The view is attached four times in all, yet the list holds a single 10001 entry.
        for (int i = 0; i < 3; i++) {
            screen.addView(view);
            screen.removeView(view);
        }
        screen.addView(view);
        // After the skip, the list ends with 10006:skip, and ten more seconds of looper time add
        // no further countdown entries.
        ad.onSkipClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("300000:s2", "10000:null", "10001:null", "10015:5", "10006:skip"), taken());
    }

    @Test
    public void aMissingRequiredKeyFailsRealCreate() throws Exception {
        // Each info object lacks a different key: express for the banner, slot_id for the
        // interstitial and requestID for the splash. The native info is the base without
        // assetsType, so that key is needed too.
        JSONObject banner = info("b");
        banner.remove("express");
        JSONObject interstitial = info("i");
        interstitial.remove("slot_id");
        JSONObject nativeAd = info("n");
        JSONObject splash = new JSONObject(splashInfo("s"));
        splash.remove("requestID");
        assertMissing(assertThrows(JSONException.class, () -> new TickAdBanner().realCreate(activity, banner.toString(), listener)));
        assertMissing(assertThrows(JSONException.class, () -> new TickAdInterstitial().realCreate(activity, interstitial.toString(), listener)));
        assertMissing(assertThrows(JSONException.class, () -> new TickAdNative().realCreate(activity, nativeAd.toString(), listener)));
        assertMissing(assertThrows(JSONException.class, () -> new TickAdSplash().realCreate(activity, splash.toString(), listener)));
    }

    private static void assertMissing(JSONException e) {
        // org.json getters throw JSONException with a message starting No value for when a key is
        // absent; this checks that realCreate failed on such a lookup.
        assertTrue(e.getMessage(), e.getMessage().startsWith("No value for "));
    }
}
