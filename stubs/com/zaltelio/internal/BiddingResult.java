// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.internal;

/** The auction's outcome handed to an adapter. */
public class BiddingResult {
    public final Info winInfo = new Info();
    public final Info lossInfo = new Info();
    public boolean floorFiltered;

    public static class Info {
        public int price;
        public String adnName;
    }
}
