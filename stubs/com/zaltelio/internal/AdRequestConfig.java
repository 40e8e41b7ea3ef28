// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.internal;

/** One slot's request: the slot as the host's console set it up, the developer's params and video settings. */
public class AdRequestConfig {
    public SlotInfo slotInfo = new SlotInfo();
    public Object devConfig;
    public VideoConfig videoConfig;

    public static class SlotInfo {
        public String appId, slotId;
        /** 1: bidding slot; otherwise a waterfall slot priced at basePrice. */
        public int bidType;
        public double basePrice;
    }

    public static class VideoConfig {
        public boolean mute;
    }
}
