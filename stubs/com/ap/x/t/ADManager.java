// Stand-in for the Tick ad network's ADManager (no registry serves it; an ad service, so a plain stand-in): a load
// answers at once with a placeholder ad through the listener's loaded call, or with the error call when the config
// names no slot. The ads fire the other events when shown, clicked or played (see wrapper.PlaceholderAD).
package com.ap.x.t;

import android.content.Context;

import com.ap.x.t.wrapper.BannerAD;
import com.ap.x.t.wrapper.InterstitialAD;
import com.ap.x.t.wrapper.NativeAD;
import com.ap.x.t.wrapper.SplashAD;

public class ADManager {

    /** a(error), b() shown, a(ad) loaded, a() clicked. */
    public interface BannerListener {
        void a(String error);
        void b();
        void a(BannerAD ad);
        void a();
    }

    /** a(error), b() shown, c() dismissed, d() deeplink opened, e() web page opened, a(ad) loaded, a() clicked. */
    public interface InterstitialListener {
        void a(String error);
        void b();
        void c();
        void d();
        void e();
        void a(InterstitialAD ad);
        void a();
    }

    /** a(error), b() shown, c() deeplink opened, d() web page opened, a(ad) loaded, a() clicked. */
    public interface NativeListener {
        void a(String error);
        void b();
        void c();
        void d();
        void a(NativeAD ad);
        void a();
    }

    /** a loading, b started, c paused, d resumed, e completed, a(ad, what) error, a(ad, position, length) progress. */
    public interface NativeVideoListener {
        void a(NativeAD ad);
        void b(NativeAD ad);
        void c(NativeAD ad);
        void d(NativeAD ad);
        void e(NativeAD ad);
        void a(NativeAD ad, int what);
        void a(NativeAD ad, long position, long length);
    }

    /**
     * a(error), b() clicked, c() shown, d() skipped, e() countdown over, f() deeplink opened, g() web page opened,
     * a() timed out, b(placementId), a(ad) loaded, a(seconds) countdown tick.
     */
    public interface SplashListener {
        void a(String error);
        void b();
        void c();
        void d();
        void e();
        void f();
        void g();
        void a();
        void b(String placementId);
        void a(SplashAD ad);
        void a(int seconds);
    }

    static String unservable(ADConfig config) {
        if (config == null) return "no ad config";
        if (config.slotId == null || config.slotId.isEmpty()) return "no ad for an empty slot id";
        return null;
    }

    public static void loadBannerAD(Context context, ADConfig config, BannerListener listener) {
        String error = unservable(config);
        if (error != null) listener.a(error);
        else listener.a(new BannerAD(context, config, listener));
    }

    public static void loadInterstitialAD(Context context, ADConfig config, InterstitialListener listener) {
        String error = unservable(config);
        if (error != null) listener.a(error);
        else listener.a(new InterstitialAD(context, config, listener));
    }

    /** assetsType 1 and 2 serve an image ad, 5 a video ad; other types cannot be served. */
    public static void loadNativeAD(Context context, ADConfig config, boolean express, String extra, int assetsType,
                                    NativeListener listener) {
        String error = unservable(config);
        if (error == null && assetsType != 1 && assetsType != 2 && assetsType != 5) {
            error = "assets type " + assetsType + " not served";
        }
        if (error != null) listener.a(error);
        else listener.a(new NativeAD(context, config, assetsType == 5, listener));
    }

    public static void loadSplashAD(Context context, ADConfig config, int waitTime, boolean express, String extra,
                                    boolean reliedOnSpush, String requestID, SplashListener listener) {
        String error = unservable(config);
        if (error != null) {
            listener.a(error);
            return;
        }
        listener.b(config.slotId);
        listener.a(new SplashAD(context, config, listener));
    }
}
