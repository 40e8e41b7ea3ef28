package com.torbedor.iReader.free;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/** The free-reading mode: a stored switch (in it the shelf shows no digest). */
public class FreeControl {

    public static final String PREFS = "free_control";
    public static final String KEY_FREE_MODE = "current_free_mode";

    private static final FreeControl INSTANCE = new FreeControl();

    public static FreeControl getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentFreeMode() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FREE_MODE, false);
    }
}
