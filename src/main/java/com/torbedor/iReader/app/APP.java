/*
 * Keeps the process's application context and the activity in front, for static access across the
 * app. init must run before any getter: it stores the application context and, when that context
 * is an Application, registers lifecycle callbacks that track the current activity. Getters use
 * the context without a null check, so before init getAppContext returns null and the others throw
 * NullPointerException.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * The app's process-wide context, set by ZyApplication when the process starts.
 */
public class APP {

    private static Context sContext;

    private static Activity sCurrActivity;

    static void init(Context context) {
        // Stored as the application context, so no activity is held past its life.
        sContext = context.getApplicationContext();
        // Only an Application can register these callbacks; otherwise getCurrActivity stays null.
        if (sContext instanceof Application) ((Application) sContext).registerActivityLifecycleCallbacks(new CurrentActivity());
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    /** The activity last resumed and not yet destroyed, or null. */
    public static Activity getCurrActivity() {
        return sCurrActivity;
    }

    private static class CurrentActivity implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) { sCurrActivity = activity; }
        /**
         * Cleared only when the destroyed activity is still the current one, so a later activity
         * that has already resumed is kept.
         */
        @Override public void onActivityDestroyed(Activity activity) { if (sCurrActivity == activity) sCurrActivity = null; }
        /**
         * Creation also counts, so an activity is current from onCreate, before it resumes.
         */
        @Override public void onActivityCreated(Activity activity, Bundle state) { sCurrActivity = activity; }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    }
}
