/*
 * Reads and writes string settings in the private SharedPreferences file "adlib_preference",
 * opened through the app context on every call.
 */
package com.elvenor.advlib.__remote__.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Key-value settings of the ad library, kept in the app's SharedPreferences.
 */
public class PreferenceStore {

    private static final String NAME = "adlib_preference";

    private static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a getString
        // right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }
}
