package com.telrono.advlib.core;

import android.support.v4.app.FragmentActivity;

/**
 * The behaviour of AwakenQuietlyActivity, provided through service.ServiceManager.
 */
public interface IAwakenQuietlyActivityWrapper {

    void onCreate(FragmentActivity activity);
}
