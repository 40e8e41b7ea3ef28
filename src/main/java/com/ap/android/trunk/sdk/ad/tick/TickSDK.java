package com.ap.android.trunk.sdk.ad.tick;

import com.ap.x.t.ADConfig;

/**
 * The plug-ins' link to the Tick ad network: turns the host's slot settings into the network's load config.
 */
public class TickSDK {

    public static ADConfig getADConfig(String adGroupId, String slotId, int width, int height, boolean downloadOnCellular) {
        return new ADConfig(adGroupId, slotId, width, height, downloadOnCellular);
    }
}
