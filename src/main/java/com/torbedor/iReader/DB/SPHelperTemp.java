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
}
