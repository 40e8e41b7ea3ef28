package com.zaltelio.network.kuaishou;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zaltelio.internal.BiddingResult;

/** Turns the host's auction result into what the Kuaishou SDK takes back. */
public class KsBiddingUtils {
    private static final int ADN_KUAISHOU = 1;
    private static final int ADN_OTHER = 2;

    /** Who beat the ad and at what price. */
    public static AdExposureFailedReason getFailInfo(BiddingResult result) {
        AdExposureFailedReason reason = new AdExposureFailedReason();
        reason.winEcpm = result.winInfo.price;
        reason.adnName = result.winInfo.adnName;
        reason.adnType = "kuaishou".equalsIgnoreCase(result.winInfo.adnName) ? ADN_KUAISHOU : ADN_OTHER;
        return reason;
    }

    /** First-price auction: the winner pays its own bid. */
    public static int getFirstPrice(BiddingResult result) {
        return result.winInfo.price;
    }
}
