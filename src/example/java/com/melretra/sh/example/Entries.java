package com.melretra.sh.example;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.telrono.advlib.core.IAwakenQuietlyActivityWrapper;
import com.telrono.advlib.ui.front.AwakenQuietlyActivity;

import org.robolectric.Robolectric;

import service.ServiceManager;

/** The manifest's entry points, started as the system would. */
public class Entries {

    /** Registers a wrapper as a provider would (unless the argument is "none"), then launches the activity. */
    static void awakenQuietly(String[] args) {
        if (args.length == 0 || !args[0].equals("none")) {
            ServiceManager.getInstance().registerService(IAwakenQuietlyActivityWrapper.class, new IAwakenQuietlyActivityWrapper() {
                @Override
                public void onCreate(FragmentActivity activity) {
                    TextView text = new TextView(activity);
                    text.setText("Woken quietly by the registered wrapper");
                    activity.setContentView(text);
                }
            });
        }
        Screen.show(Robolectric.setupActivity(AwakenQuietlyActivity.class), "AwakenQuietlyActivity");
    }
}
