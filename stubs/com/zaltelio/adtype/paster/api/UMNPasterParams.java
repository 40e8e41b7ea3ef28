// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.adtype.paster.api;

/** The developer's paster settings carried by the slot config. */
public class UMNPasterParams {
    public int adCount;
    public boolean selfRenderVideo;
}
