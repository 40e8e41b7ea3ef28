package com.telrono.advlib.ui.front;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.telrono.advlib.core.IAwakenQuietlyActivityWrapper;

import service.ServiceManager;

public class AwakenQuietlyActivity extends FragmentActivity {

    private IAwakenQuietlyActivityWrapper wrapper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All behaviour comes from the registered wrapper; when none is registered the activity
        // stays an empty FragmentActivity.
        wrapper = ServiceManager.getInstance().getService(IAwakenQuietlyActivityWrapper.class);

        if (wrapper != null) {
            wrapper.onCreate(this);
        }
    }
}
