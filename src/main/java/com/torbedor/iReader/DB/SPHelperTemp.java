package com.torbedor.iReader.DB;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/** Key-value settings of the app, kept in the shared preferences file "sp_temp". */
public class SPHelperTemp {

    private static final SPHelperTemp INSTANCE = new SPHelperTemp();

    public static SPHelperTemp getInstance() {
        return INSTANCE;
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
