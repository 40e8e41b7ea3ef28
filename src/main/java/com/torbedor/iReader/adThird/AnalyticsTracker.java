package com.torbedor.iReader.adThird;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.util.UUID;

/** The app's analytics events, each logged with the process's session id. */
public class AnalyticsTracker {

    private static String sessionId;

    /** One id per process, made on first use. */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static void trackEvent(String event, JSONObject properties) {
        LOG.I("AnalyticsTracker", event + " session=" + getSessionId() + " " + properties);
    }
}
