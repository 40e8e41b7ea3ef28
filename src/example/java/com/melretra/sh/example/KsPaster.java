/*
 * Exercises the ad adapter three times, on a waterfall slot, a bidding slot and a slot with an
 * empty id, with canned ads stocked by slot number beforehand. Each load builds a fresh adapter
 * whose listener prints the result and stores it in loaded. run then takes the first ad of the
 * bidding result, lays it out on screen, and drives registration, display, a click and video start
 * and end. After that it sends a win to the bidding adapter and a loss to the plain one, and
 * prints what each stocked slot recorded.
 */
package com.melretra.sh.example;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.zaltelio.adtype.paster.api.UMNPasterParams;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAd;
import com.zaltelio.adtype.paster.custom.UMNCustomPasterAdapter;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdRequestConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.LogUtil;
import com.zaltelio.internal.PasterAdInfo;
import com.zaltelio.network.kuaishou.KsPasterAdapter;
import com.zaltelio.network.kuaishou.KsPasterSelfRenderAd;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

/** Drives the Kuaishou paster adapter as the mediation host does and prints what reaches its load listener. */
public class KsPaster {
    /**
     * Overwritten by every successful load; run reads it straight after the bidding load, so this
     * assumes the callback fired during that load call, otherwise it still holds the earlier
     * result or null.
     */
    private static PasterAdInfo loaded;

    static void run() {
        LogUtil.enabled = true;
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The slot numbers stocked here match the slot ids given to slot() below and the ones read
        // back by served().
        KsLoadManager.stock(7001, 180, 240);
        KsLoadManager.stock(7002, 300, 150, 501);

        System.out.println("== plain slot 7001: waterfall, base price 200, 2 ads asked, plain ads");
        // The plain slot uses bid type 0 with a zero floor; the bidding slot uses type 1 with a
        // floor of 200.
        KsPasterAdapter plain = load(activity, slot("7001", 0, 2, false), 0);
        System.out.println("== bidding slot 7002: floor 200, 3 ads asked, self-render ads");
        KsPasterAdapter bidder = load(activity, slot("7002", 1, 3, true), 200);
        // The cast holds only if the self-render request of the bidding slot yields self-render
        // ads first.
        KsPasterSelfRenderAd shown = (KsPasterSelfRenderAd) loaded.adList.get(0);

        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(shown.mTitle + " (" + shown.mAdSource + ", bid " + shown.mAdsBidPrice + ")\n" + shown.mDescriptionText);
        title.setTextSize(18);
        screen.addView(title);
        screen.addView(shown.getAdMediaView());
        Button download = new Button(activity);
        download.setText("Download");
        download.setBackgroundColor(Color.rgb(255, 140, 0));
        screen.addView(download);
        activity.setContentView(screen);
        System.out.println("== the first bidding ad on screen: registered, shown, clicked, played");
        // The download button is handed over as the click view, so the performClick below goes
        // through whatever the registration attached.
        shown.regist(screen, new UMNNativeExtraInfo(Collections.singletonList(download)));
        shown.nativeAd.showOnScreen();
        download.performClick();
        shown.reportVideoStart();
        shown.reportVideoFinish();
        System.out.println("host events: " + shown.events);

        System.out.println("== notifyWin on the bidding slot (Kuaishou won at 400, the next bid 250), notifyLoss on the plain slot (gdt won at 520)");
        BiddingResult won = new BiddingResult();
        won.winInfo.price = 400;
        won.winInfo.adnName = "kuaishou";
        won.lossInfo.price = 250;
        // The win carries the winning price and the second price; the loss on the plain slot
        // carries only the rival's winning price and name.
        bidder.notifyWin(won);
        BiddingResult lost = new BiddingResult();
        lost.winInfo.price = 520;
        lost.winInfo.adnName = "gdt";
        plain.notifyLoss(lost);
        reports(KsLoadManager.served(7001));
        reports(KsLoadManager.served(7002));

        System.out.println("== a slot with an empty slot id");
        // The result of this load is only printed; its adapter is not kept.
        load(activity, slot("", 0, 1, false), 0);
        Screen.show(activity, "KsPaster");
    }

    static AdRequestConfig slot(String slotId, int bidType, int adCount, boolean selfRender) {
        AdRequestConfig config = new AdRequestConfig();
        // Every slot shares the same app id and base price of 200; only the id, bid type, ad count
        // and render mode vary.
        config.slotInfo.appId = "530100";
        config.slotInfo.slotId = slotId;
        config.slotInfo.bidType = bidType;
        config.slotInfo.basePrice = 200;
        UMNPasterParams params = new UMNPasterParams();
        params.adCount = adCount;
        params.selfRenderVideo = selfRender;
        config.devConfig = params;
        return config;
    }

    static KsPasterAdapter load(Activity activity, AdRequestConfig config, int floor) {
        KsPasterAdapter adapter = new KsPasterAdapter();
        // The floor and listener are set before loadCustomAd, since the load may report back at
        // any point during that call.
        adapter.biddingFloorEcpm = floor;
        adapter.loadListener = new UMNCustomPasterAdapter.LoadListener() {
            @Override
            public void onAdCacheSuccess(PasterAdInfo info) {
                loaded = info;
                System.out.println("onAdCacheSuccess: " + (info.adList == null ? "no ads" : info.adList.size() + " ads")
                        + ", bidding price " + info.biddingEcpm + ", nativeException " + info.nativeException);
                // A result without an ad list stops after the summary line.
                if (info.adList == null) return;
                for (Object o : info.adList) {
                    UMNCustomPasterAd ad = (UMNCustomPasterAd) o;
                    // SDK-rendered ads print only title and price; the others add material type,
                    // video length and images, which requires mImageUrlList to be non-null.
                    System.out.println("  " + ad.getClass().getSimpleName() + " \"" + ad.mTitle + "\" price " + ad.mAdsBidPrice
                            + (ad.isNativeExpress() ? ", SDK-rendered" : ", material " + ad.materialType + ", video "
                            + ad.getVideoDuration() + " ms, main image " + ad.mMainImageUrl + ", " + ad.mImageUrlList.size() + " images"));
                }
            }

            @Override
            public void onNoAdError(ErrorInfo error) {
                System.out.println("onNoAdError: " + error);
            }
        };
        adapter.loadCustomAd(activity, config);
        return adapter;
    }

    static void reports(List<KsNativeAd> ads) {
        for (KsNativeAd ad : ads) {
            StringBuilder line = new StringBuilder("  ").append(ad.getAppName()).append(" (ECPM ").append(ad.getECPM()).append("):");
            // An ad with a recorded failure shows its status and the winning rival's name, price
            // and type.
            if (ad.failedReason != null) line.append(" exposure failed ").append(ad.failedStatus).append(", winner ")
                    .append(ad.failedReason.adnName).append(" at ").append(ad.failedReason.winEcpm).append(" (adnType ")
                    .append(ad.failedReason.adnType).append(")");
            // A negative bidEcpm is read as "no win reported" and prints nothing for this part.
            if (ad.bidEcpm >= 0) line.append(" won, bid ECPM ").append(ad.bidEcpm).append('/').append(ad.highestLossEcpm);
            if (ad.clickViews != null) line.append(", ").append(ad.clickViews.size()).append(" click view(s)");
            // Video counts appear only when at least one start or end was recorded.
            if (ad.videoStarts + ad.videoEnds > 0) line.append(", video starts ").append(ad.videoStarts).append(" ends ").append(ad.videoEnds);
            System.out.println(line);
        }
    }
}
