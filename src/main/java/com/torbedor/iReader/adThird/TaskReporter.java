package com.torbedor.iReader.adThird;

import com.torbedor.analytics.SensorsDataAPI;

import org.json.JSONObject;

/** Reports task events to the analytics SDK. */
public class TaskReporter {

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
