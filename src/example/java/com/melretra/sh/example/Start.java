package com.melretra.sh.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start: Robolectric has no plain main(), so this runs {@link StartRun} (one Robolectric test method)
 * through JUnitCore. The first argument names what to start (see {@link StartRun}); the rest are its input.
 * Usage: ./start [target] [args...]
 */
public class Start {

    public static void main(String[] args) {
        // StartRun is loaded again inside the sandbox, so the arguments travel as a system property
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
