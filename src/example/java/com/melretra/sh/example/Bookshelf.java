/*
 * Runs the launcher activity twice against the stub server, with no recommended book, and reports
 * the coin dialog each time. The first instance is fully destroyed before the second starts. The
 * second run's dialog is taken right after setup, before settle, and is printed and saved only if
 * it is still showing once the screen has been captured.
 */
package com.melretra.sh.example;

import android.app.Dialog;

import com.torbedor.iReader.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, started as the system starts it: the bookshelf, and the coin dialog on its day. */
public class Bookshelf {

    static void launcher() throws Exception {
        Digest.serve(false);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Digest.settle();
        System.out.println("first start ever: coin dialog " + showing());
        Screen.show(first.get(), "launcher-first");
        // Taking the first instance through destroy means the second launch runs as a fresh start
        // rather than beside a live activity.
        first.pause().stop().destroy();
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Digest.settle();
        System.out.println("next start: coin dialog " + showing());
        Screen.show(again, "launcher");
        if (dialog != null && dialog.isShowing()) {
            Screen.print(dialog.getWindow().getDecorView(), "  ");
            Screen.save(dialog.getWindow().getDecorView(), "launcher-coin-dialog");
        }
    }

    static String showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the latest dialog at call time, so it reports whichever dialog was created most
        // recently.
        return dialog != null && dialog.isShowing() ? "shows" : "does not show";
    }
}
