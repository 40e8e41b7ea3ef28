// Stand-in for the Tick ad network's ADConfig (no registry serves it): the slot a load asks for and the ad's size.
package com.ap.x.t;

public class ADConfig {
    public final String adGroupId;
    public final String slotId;
    public final int width;
    public final int height;
    public final boolean downloadOnCellular;

    public ADConfig(String adGroupId, String slotId, int width, int height, boolean downloadOnCellular) {
        this.adGroupId = adGroupId;
        this.slotId = slotId;
        this.width = width;
        this.height = height;
        this.downloadOnCellular = downloadOnCellular;
    }
}
