package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.ui.activity.MainActivity;

/** The app's services as plug-ins and pages reach them. */
public class PluginRely {

    /** Back to the launcher's main page on the given tab. */
    public static void jumpToMainPage(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.KEY_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
