// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.internal;

import java.util.List;

/** What a paster load hands back to the host. */
public class PasterAdInfo {
    private final AdRequestConfig baseAdConfig;
    public List adList;
    public int nativeException;
    public int biddingEcpm;

    public PasterAdInfo(AdRequestConfig baseAdConfig) { this.baseAdConfig = baseAdConfig; }

    public AdRequestConfig getBaseAdConfig() { return baseAdConfig; }

    public void setBiddingEcpm(int ecpm) { biddingEcpm = ecpm; }
}
