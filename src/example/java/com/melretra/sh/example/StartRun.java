/*
 * Acts as the single test method that Start runs. It reads the arguments back from the start.args
 * system property, splitting them at newlines. The first argument chooses the target, "launcher"
 * when there are none, and only some targets receive the remaining arguments. Native graphics mode
 * lets views draw real pixels for the screenshots.
 */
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
        // An empty property has to be handled apart because "".split("\n") gives one empty string,
        // which would otherwise be taken as the target name.
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        String target = args.length > 0 ? args[0] : "launcher";
        // With only a target, rest is an empty array rather than null, so entry points can read
        // its length directly.
        String[] rest = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[0];
        switch (target) {
            case "launcher": Bookshelf.launcher(); break;
            case "ColdOpenBookPopView2": Shelf.coldOpen(); break;
            case "ChapterRecBookLayout": Shelf.chapterRec(); break;
            case "UIShareAdapter": Shelf.share(); break;
            case "AwakenQuietlyActivity": Entries.awakenQuietly(rest); break;
            case "ViewTransLayout": Controls.viewTransLayout(); break;
            case "TaskCenterTransLayout": Controls.taskCenterTransLayout(); break;
            case "VoteResultView": Controls.voteResultView(); break;
            case "VerticalViewPager": Controls.verticalViewPager(); break;
            case "LoadingView": Controls.loadingView(); break;
            case "KsPaster": KsPaster.run(); break;
            case "TTSService": Tts.ttsService(rest); break;
            case "Tick": Tick.all(); break;
            case "TickBanner": Tick.banner(); break;
            case "TickInterstitial": Tick.interstitial(); break;
            case "TickNative": Tick.nativeAd(); break;
            case "TickSplash": Tick.splash(); break;
            case "TickMissingKey": Tick.missingKey(); break;
            case "ShortPlayData": ShortPlayData.run(rest); break;
            case "DigestRecBook": Digest.recBook(); break;
            case "ShortPlayDetail": ShortPlayDetail.run(rest); break;
            // An unknown target only prints a message, so the test method still counts as passed
            // and Start exits with 0.
            default:
                System.out.println("Unknown target '" + target + "': see the Targets in README.md");
        }
    }
}
