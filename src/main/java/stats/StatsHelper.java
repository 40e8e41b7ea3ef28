/*
 * Counts shows per position for the process in one shared instance; reportShow is synchronized, so
 * concurrent reports each add one before the new total is logged.
 */
package stats;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Counts how often each position was shown in this process. */
public class StatsHelper {

    private static final StatsHelper INSTANCE = new StatsHelper();

    private final Map<String, Integer> shows = new HashMap<>();

    public static StatsHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void reportShow(String position) {
        Integer count = shows.get(position);
        shows.put(position, count == null ? 1 : count + 1);
        Log.i("StatsHelper", "show " + position + " #" + shows.get(position));
    }
}
