// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.internal;

public class LogUtil {
    public static boolean enabled;

    public static void debug(String tag, String msg) {
        if (enabled) System.out.println(tag + ": " + msg);
    }

    public static void logException(Throwable e) {
        if (enabled) e.printStackTrace(System.out);
    }
}
