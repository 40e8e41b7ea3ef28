// Stand-in for the analytics SDK (no registry serves it): keeps the events tracked, for reading back.
package com.torbedor.analytics;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    /** Events tracked, each {"event": name, "properties": {...}}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
        try {
            events.add(new JSONObject().put("event", event).put("properties", properties));
        } catch (Exception ignored) {
        }
    }
}
