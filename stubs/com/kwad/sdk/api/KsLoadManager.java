// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsLoadManager {
    private static final Map<Long, int[]> STOCK = new HashMap<>();
    private static final Map<Long, List<KsNativeAd>> SERVED = new HashMap<>();

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    /** Sets the ECPMs the network bids for a slot's ads, in turn; a slot with none has no fill. */
    public static void stock(long posId, int... ecpms) { STOCK.put(posId, ecpms); }

    /** The ads last served for a slot, with the reports they got. */
    public static List<KsNativeAd> served(long posId) { return SERVED.get(posId); }

    /** Answers with as many ads as the scene asks for, or error 40003 when the slot has no fill. */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        int[] ecpms = STOCK.get(scene.posId);
        if (ecpms == null || ecpms.length == 0 || scene.adNum <= 0) {
            listener.onError(40003, "no ad for slot " + scene.posId);
            return;
        }
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) ads.add(new KsNativeAd(scene.posId, i, ecpms[i % ecpms.length]));
        SERVED.put(scene.posId, ads);
        listener.onNativeAdLoad(ads);
    }
}
