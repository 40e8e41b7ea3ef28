package w3;

import android.util.Log;

import org.json.JSONObject;

/** The app's statistics events: written to the log under the tag "StatisticsAgent" while enabled. */
public class StatisticsAgent {

    public static boolean enabled = true;

    public static void onEvent(String event, JSONObject properties) {
        if (enabled) {
            Log.i("StatisticsAgent", event + " " + properties);
        }
    }
}
