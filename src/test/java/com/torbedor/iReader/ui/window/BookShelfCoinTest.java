/*
 * Drives MainActivity under Robolectric to check when the bookshelf coin dialog appears, what its
 * buttons and checkbox store, and which statistics events it logs. State passes through the
 * SPHelperTemp singleton, which time() and recently() read back, and through log lines tagged
 * StatisticsAgent, which events() reads. isTodayShowAcrossDays checks the timing rule directly on
 * BookShelfCoinWindow by writing a stored time and the recently flag before each call.
 */
package com.torbedor.iReader.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.CheckBox;

import com.melretra.sh.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import w3.StatisticsAgent;

@RunWith(RobolectricTestRunner.class)
public class BookShelfCoinTest {

    /**
     * One day in milliseconds, 86,400,000; the long factor makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void tearDown() {
        // StatisticsAgent.enabled is static and one test turns it off, so it is switched back on
        // after every test so that later tests still log.
        StatisticsAgent.enabled = true;
    }

    @Test
    public void launcherShowsTheBookshelfAndTheCoinDialogByTheRule() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.bookshelf_container));
        // The first launch shows the bookshelf but no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A second launch of a new MainActivity is the one that shows the dialog; the click on
        // iv_close dismisses it.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BookShelfCoinDialog && dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();

        Robolectric.buildActivity(MainActivity.class).setup();
        // A third launch adds no dialog, so exactly one was shown over all three launches.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dialogButtonsCheckboxAndStoredState() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BookShelfCoinDialog dialog = new BookShelfCoinDialog(activity);
        long before = System.currentTimeMillis();
        dialog.show();
        // show() stores the current time under SP_TODAY_COIN_WINDOW_TIME, so the stored value is
        // at least the time taken just before the call.
        assertTrue(time() >= before);
        assertEquals(1, events("pop_Window").size());

        // Clicks on the root and on the centre area must not dismiss the dialog.
        dialog.findViewById(R.id.ll_root).performClick();
        dialog.findViewById(R.id.rl_center).performClick();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.cb_coin)).setChecked(true);
        // Checking cb_coin logs a click_Window event carrying the checkbox's text, but the
        // recently flag is written only when the dialog closes.
        assertTrue(events("click_Window").get(0).contains("近期不再出现"));
        assertFalse(recently());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(recently());
        // Closing through iv_close starts no activity.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        BookShelfCoinDialog again = new BookShelfCoinDialog(activity);
        again.show();
        // The welfare button on a fresh dialog, whose checkbox was left unchecked, stores the flag
        // as false again, dismisses the dialog and reopens MainActivity on tab 2; the default -1
        // catches a missing extra.
        again.findViewById(R.id.bt_welfare).performClick();
        assertFalse(again.isShowing());
        assertFalse(recently());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(MainActivity.KEY_TAB, -1));
        assertTrue(events("click_Window").get(1).contains("去福利页打卡"));

        StatisticsAgent.enabled = false;
        new BookShelfCoinDialog(activity).show();
        // The count stays at 2, from the two earlier shows, because with statistics disabled
        // show() logs no pop_Window event.
        assertEquals(2, events("pop_Window").size());
    }

    @Test
    public void isTodayShowAcrossDays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BookShelfFragment fragment = (BookShelfFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        BookShelfCoinWindow window = new BookShelfCoinWindow(fragment);
        SPHelperTemp sp = SPHelperTemp.getInstance();
        // With a stored time of 0, the first isTodayShow() gives true and writes -1, so the next
        // call gives false.
        sp.setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, 0);
        assertTrue(window.isTodayShow());
        assertEquals(-1, time());
        assertFalse(window.isTodayShow());

        long now = System.currentTimeMillis();
        sp.setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, now);
        // A time of now gives true, and a time one day and one millisecond old gives false.
        assertTrue(window.isTodayShow());
        sp.setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, now - DAY - 1);
        assertFalse(window.isTodayShow());
        sp.setBoolean(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_IS_RECENTLY, true);
        // With the recently flag set, the window stretches: 6 days and an hour ago still gives
        // true, and 7 days and an hour ago gives false.
        assertTrue(window.isTodayShow());
        sp.setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, now - 6 * DAY - DateUtils.HOUR_IN_MILLIS);
        assertTrue(window.isTodayShow());
        sp.setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, now - 7 * DAY - DateUtils.HOUR_IN_MILLIS);
        assertFalse(window.isTodayShow());
    }

    private static long time() {
        // Reads 0 when no time has been stored.
        return SPHelperTemp.getInstance().getLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, 0);
    }

    private static boolean recently() {
        return SPHelperTemp.getInstance().getBoolean(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_IS_RECENTLY, false);
    }

    /**
     * A message must start with the event name plus a space, so a longer name that only begins
     * with the given one is not counted. The list keeps log order, which the get(0) and get(1)
     * checks rely on.
     */
    private static List<String> events(String name) {
        return ShadowLog.getLogsForTag("StatisticsAgent").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(name + " ")).collect(java.util.stream.Collectors.toList());
    }
}
