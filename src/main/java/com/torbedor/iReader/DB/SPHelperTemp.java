/*
 * Wraps the app-private shared preferences file sp_temp with typed getters and setters behind one
 * shared instance. Each call looks the file up again through APP's context, so APP.init must have
 * run first. Setters use apply, which writes to disk in the background but makes the value visible
 * to the getters at once.
 */
package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/** Key-value settings of the app, kept in the shared preferences file "sp_temp". */
public class SPHelperTemp {

    private static final SPHelperTemp INSTANCE = new SPHelperTemp();

    public static SPHelperTemp getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call; the static instance holds no context, so it can be made before
     * APP.init.
     */
    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("sp_temp", Context.MODE_PRIVATE);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Getters return defValue when the key is absent, and the preferences getter throws
     * ClassCastException when the key was stored with another type.
     */
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
