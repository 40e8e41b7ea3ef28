/*
 * Turns event data maps into click or show records, appends them to one static in-memory list and
 * logs each one. The data is copied before the event and upload fields are added, so callers' maps
 * stay unchanged. add and events are synchronized on the class, so events returns a consistent
 * snapshot.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects the app's behaviour events (clicks and shows) in the order they happen. */
public class BEvent {

    private static final List<Map<String, String>> EVENTS = new ArrayList<>();

    public static void clickEvent(Map<String, String> data, boolean upload, Map<String, String> extra) {
        Map<String, String> event = new HashMap<>(data);
        // extra is applied after data, so its keys win; the fixed event and upload keys are put
        // last and override both.
        if (extra != null) event.putAll(extra);
        event.put("event", "click");
        event.put("upload", String.valueOf(upload));
        add(event);
    }

    public static void showEvent(Map<String, String> data) {
        Map<String, String> event = new HashMap<>(data);
        event.put("event", "show");
        add(event);
    }

    /** The events collected so far, oldest first. */
    public static synchronized List<Map<String, String>> events() {
        return new ArrayList<>(EVENTS);
    }

    private static synchronized void add(Map<String, String> event) {
        EVENTS.add(event);
        Log.i("BEvent", event.toString());
    }
}
