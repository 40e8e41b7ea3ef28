package com.melretra.sh.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Runs inside Robolectric's sandbox: starts the named entry point or shows the named control, prints what is on
 * screen and saves a PNG of it under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("start.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        String target = args.length > 0 ? args[0] : "launcher";
        String[] rest = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[0];
        switch (target) {
            case "AwakenQuietlyActivity": Entries.awakenQuietly(rest); break;
            case "ViewTransLayout": Controls.viewTransLayout(); break;
            case "TaskCenterTransLayout": Controls.taskCenterTransLayout(); break;
            case "VoteResultView": Controls.voteResultView(); break;
            case "VerticalViewPager": Controls.verticalViewPager(); break;
            case "LoadingView": Controls.loadingView(); break;
            case "ShortPlayData": ShortPlayData.run(rest); break;
            case "ShortPlayDetail": ShortPlayDetail.run(rest); break;
            default:
                System.out.println("Unknown target '" + target + "'. Targets: AwakenQuietlyActivity, ViewTransLayout, "
                        + "TaskCenterTransLayout, VoteResultView, VerticalViewPager, LoadingView, ShortPlayData, "
                        + "ShortPlayDetail");
        }
    }
}
