package com.torbedor.iReader.DB;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/** The app's own settings (SharedPreferences "sp_helper_temp"). */
public class SPHelperTemp {

    private static final SPHelperTemp INSTANCE = new SPHelperTemp();

    public static SPHelperTemp getInstance() {
        return INSTANCE;
    }

    public void setInt(String key, int value) {
        APP.getAppContext().getSharedPreferences("sp_helper_temp", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return APP.getAppContext().getSharedPreferences("sp_helper_temp", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public void setString(String key, String value) {
        APP.getAppContext().getSharedPreferences("sp_helper_temp", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return APP.getAppContext().getSharedPreferences("sp_helper_temp", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return APP.getAppContext().getSharedPreferences("sp_temp", Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        APP.getAppContext().getSharedPreferences("sp_temp", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return APP.getAppContext().getSharedPreferences("sp_temp", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        APP.getAppContext().getSharedPreferences("sp_temp", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
