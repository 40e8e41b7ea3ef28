/*
 * Checks KsPasterAdapter's loading, filtering and bidding reports against ads seeded per slot with
 * KsLoadManager.stock, which takes a slot number followed by ad prices. Each test builds an
 * AdRequestConfig with slot(), runs loadCustomAd through load(), which captures the single
 * listener callback, and then inspects the resulting PasterAdInfo or ErrorInfo. The win and loss
 * test reads the served KsNativeAd objects back with KsLoadManager.served.
 */
package com.zaltelio.network.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.zaltelio.adtype.paster.api.UMNPasterParams;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAdapter;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.PasterAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KsPasterAdapterTest {
    /**
     * Application context for loads that need no Activity; the self-render test uses a real
     * Activity instead.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * In these tests bidType 1 marks a bidding slot and 0 a plain one. basePrice is fixed at 200,
     * which is the price the non-bidding tests expect on every ad.
     */
    private static AdRequestConfig slot(String appId, String slotId, int bidType, int adCount, boolean selfRender) {
        AdRequestConfig config = new AdRequestConfig();
        config.slotInfo.appId = appId;
        config.slotInfo.slotId = slotId;
        config.slotInfo.bidType = bidType;
        config.slotInfo.basePrice = 200;
        UMNPasterParams params = new UMNPasterParams();
        params.adCount = adCount;
        params.selfRenderVideo = selfRender;
        config.devConfig = params;
        return config;
    }

    /**
     * biddingFloorEcpm is the price below which a bidding slot drops an ad; 0 keeps all of them.
     */
    private static KsPasterAdapter adapter(int floor) {
        KsPasterAdapter adapter = new KsPasterAdapter();
        adapter.biddingFloorEcpm = floor;
        return adapter;
    }

    /** Loads as the host does and returns the one answer the listener got. */
    private static Object load(Context context, KsPasterAdapter adapter, AdRequestConfig config, Object... params) {
        List<Object> got = new ArrayList<>();
        adapter.loadListener = new UMNCustomPasterAdapter.LoadListener() {
            @Override
            public void onAdCacheSuccess(PasterAdInfo info) {
                got.add(info);
            }

            @Override
            public void onNoAdError(ErrorInfo error) {
                got.add(error);
            }
        };
        adapter.loadCustomAd(context, config, params);
        // The answer must arrive exactly once and before loadCustomAd returns; a second callback
        // or a late one fails here.
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static PasterAdInfo loaded(Context context, int floor, AdRequestConfig config) {
        return (PasterAdInfo) load(context, adapter(floor), config);
    }

    @Test
    public void loadCustomAdHandsTheAdsToTheListener() {
        KsLoadManager.stock(101, 120, 260);
        // Slot 101 is plain and asks for 2 ads. They come back as express ads priced at the base
        // price of 200, not at the seeded prices, and each points back to the same PasterAdInfo.
        PasterAdInfo info = loaded(app, 0, slot("530100", "101", 0, 2, false));
        assertEquals(2, info.adList.size());
        for (Object ad : info.adList) {
            assertTrue(((KsPasterAd) ad).isNativeExpress());
            assertEquals(200, ((KsPasterAd) ad).mAdsBidPrice);
            assertSame(info, ((KsPasterAd) ad).configInfo);
        }
        assertEquals(0, info.nativeException);
    }

    @Test
    public void countIsClampedToOneToTen() {
        KsLoadManager.stock(102, 50);
        // A request for 25 ads is cut to 10, and a request for 0 is raised to 1.
        assertEquals(10, loaded(app, 0, slot("530100", "102", 0, 25, false)).adList.size());
        assertEquals(1, loaded(app, 0, slot("530100", "102", 0, 0, false)).adList.size());
    }

    @Test
    public void biddingSlotDropsAdsUnderTheFloorAndAveragesTheRest() {
        KsLoadManager.stock(103, 100, 300, 501);
        // A floor of 200 against prices 100, 300 and 501 drops 100 and keeps the rest in order.
        // biddingEcpm is (300 + 501) / 2 = 400.5, reported as 400.
        PasterAdInfo info = loaded(app, 200, slot("530100", "103", 1, 3, false));
        assertEquals(2, info.adList.size());
        assertEquals(300, ((KsPasterAd) info.adList.get(0)).mAdsBidPrice);
        assertEquals(501, ((KsPasterAd) info.adList.get(1)).mAdsBidPrice);
        assertEquals(400, info.biddingEcpm);

        // A floor of 600 drops every ad, yet the load still reaches onAdCacheSuccess, with
        // nativeException 1 and no ad list.
        PasterAdInfo none = loaded(app, 600, slot("530100", "103", 1, 3, false));
        assertEquals(1, none.nativeException);
        assertNull(none.adList);
    }

    @Test
    public void errorsReachTheListenerWithTheirCodes() {
        KsLoadManager.stock(104, 300);
        // One adapter serves all four loads; load() installs a fresh listener each time.
        KsPasterAdapter adapter = adapter(0);
        ErrorInfo noSlot = (ErrorInfo) load(app, adapter, slot("530100", "", 0, 1, false));
        assertEquals("500302", noSlot.code);
        // The error carries the adapter's own pasterInfo.
        assertSame(adapter.pasterInfo, noSlot.info);
        // Casting null to Object[] passes a null params array rather than an array holding null;
        // that also gives 500302.
        assertEquals("500302", ((ErrorInfo) load(app, adapter, slot("530100", "104", 0, 1, false), (Object[]) null)).code);
        // An appId that is not a number gives 500041.
        assertEquals("500041", ((ErrorInfo) load(app, adapter, slot("not-a-number", "104", 0, 1, false))).code);
        // No test seeds slot 199, so the load finds no ad: the adapter reports -1000, and the
        // network's own code travels in thirdCode.
        ErrorInfo noFill = (ErrorInfo) load(app, adapter, slot("530100", "199", 0, 1, false));
        assertEquals("-1000", noFill.code);
        assertEquals("40003", noFill.thirdCode);
    }

    @Test
    public void selfRenderAdsMapTheMaterialAndReportBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        KsLoadManager.stock(105, 300);
        // A self-render slot asking for 3 ads yields a video ad, a single-image ad and an
        // image-group ad, in that order. The video is mapped to materialType 1, and the other two
        // to 2.
        PasterAdInfo info = loaded(activity, 0, slot("530100", "105", 0, 3, true));
        KsPasterSelfRenderAd video = (KsPasterSelfRenderAd) info.adList.get(0);
        KsPasterSelfRenderAd image = (KsPasterSelfRenderAd) info.adList.get(1);
        KsPasterSelfRenderAd group = (KsPasterSelfRenderAd) info.adList.get(2);
        assertFalse(video.isNativeExpress());
        assertEquals("1", video.materialType);
        assertEquals("1", video.mAdType);
        assertEquals("2", image.materialType);
        assertEquals("2", group.materialType);
        // The native ad's video duration times 1000 becomes the ad's duration, which is also
        // stored in mVideoDuration.
        assertEquals(video.nativeAd.getVideoDuration() * 1000, video.getVideoDuration());
        assertEquals(video.getVideoDuration(), video.mVideoDuration);
        // The group keeps all three image URLs and uses the first as its main image. Its price is
        // still the base price of 200, although 300 was seeded.
        assertEquals(3, group.mImageUrlList.size());
        assertEquals(group.nativeAd.getImageList().get(0).getImageUrl(), group.mMainImageUrl);
        assertEquals(200, group.mAdsBidPrice);
        assertEquals(group.nativeAd.getIntroductionInfoUrl(), group.downloadAppinfo.getFunctionUrl());

        // The button is registered as the click view. showOnScreen on the native ad and then a
        // click on the button must report exposure and a click, followed by the two video reports,
        // in that order.
        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        video.regist(container, new UMNNativeExtraInfo(Collections.singletonList(button)));
        video.nativeAd.showOnScreen();
        button.performClick();
        video.reportVideoStart();
        video.reportVideoFinish();
        assertEquals(List.of("exposure", "clicked", "videoStart", "videoFinish"), video.events);
        // Each video report is also forwarded once to the native ad.
        assertEquals(1, video.nativeAd.videoStarts);
        assertEquals(1, video.nativeAd.videoEnds);
    }

    @Test
    public void winAndLossAreReportedToEveryAd() {
        KsLoadManager.stock(106, 100, 300, 501);
        KsPasterAdapter bidder = adapter(200);
        // A floor of 200 against 100, 300 and 501, as in the bidding test.
        load(app, bidder, slot("530100", "106", 1, 3, false));
        // On a win, every served ad is told the result. The ad under the floor gets failedStatus 1
        // and bidEcpm -1, the kept ads get their own price as bidEcpm, and the top ad at 501 keeps
        // failedStatus 0.
        bidder.notifyWin(new BiddingResult());
        List<KsNativeAd> ads = KsLoadManager.served(106);
        assertEquals(1, ads.get(0).failedStatus);
        assertEquals(-1, ads.get(0).bidEcpm);
        assertEquals(300, ads.get(1).bidEcpm);
        assertEquals(501, ads.get(2).bidEcpm);
        assertEquals(0, ads.get(2).failedStatus);

        BiddingResult lost = new BiddingResult();
        lost.winInfo.price = 520;
        lost.winInfo.adnName = "gdt";
        // A loss to a winner named gdt at 520 marks all three ads with failedStatus 2, the
        // winner's price and name, and adnType 2. It also writes the best kept price, 501, into
        // lossInfo.
        bidder.notifyLoss(lost);
        for (int i = 0; i < 3; i++) {
            KsNativeAd ad = ads.get(i);
            assertEquals(2, ad.failedStatus);
            assertEquals(520, ad.failedReason.winEcpm);
            assertEquals(2, ad.failedReason.adnType);
            assertEquals("gdt", ad.failedReason.adnName);
        }
        assertEquals(501, lost.lossInfo.price);
        // Reusing the same result with floorFiltered set and the winner named kuaishou sets the
        // second ad's failedStatus and adnType to 1.
        lost.floorFiltered = true;
        lost.winInfo.adnName = "kuaishou";
        bidder.notifyLoss(lost);
        assertEquals(1, ads.get(1).failedStatus);
        assertEquals(1, ads.get(1).failedReason.adnType);
    }
}
