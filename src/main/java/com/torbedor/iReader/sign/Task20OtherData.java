package com.torbedor.iReader.sign;

import org.json.JSONObject;

/** What reading the recommended book earns today (the reading task's reward). */
public class Task20OtherData {

    public int readMinutes;
    public int coin;

    public static Task20OtherData parse(JSONObject json) {
        Task20OtherData data = new Task20OtherData();
        if (json != null) {
            data.readMinutes = json.optInt("readMinutes");
            data.coin = json.optInt("coin");
        }
        return data;
    }
}
