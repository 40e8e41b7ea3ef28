/*
 * Wraps BookShelfCoinDialog as a priority-7 window on the bookshelf fragment and decides, from the
 * stored time and checkbox state, whether the dialog should appear. The dialog's dismiss listener
 * forwards to the base class's postDismiss.
 */
package com.torbedor.iReader.ui.window;

import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;

import e5.BaseFragmentWindow;

import java.util.TimeZone;

public class BookShelfCoinWindow extends BaseFragmentWindow<BookShelfFragment> implements DialogInterface.OnDismissListener {

    public static final String SP_TODAY_COIN_WINDOW_TIME = "sp_today_coin_window_time";
    public static final String SP_TODAY_COIN_WINDOW_IS_RECENTLY = "sp_today_coin_window_is_recently";
    private BookShelfCoinDialog coinDialog;

    public BookShelfCoinWindow(BookShelfFragment fragment) {
        super(fragment);
        // The dialog is created once, from the fragment's activity, when the window is
        // constructed.
        createDialog(fragment);
    }

    private void createDialog(BookShelfFragment fragment) {
        if (coinDialog == null) {
            coinDialog = new BookShelfCoinDialog(fragment.getActivity());
            coinDialog.setOnDismissListener(this);
        }
    }

    @Override
    public boolean canShow() {
        // Returns false when the dialog has been cleared or is already on screen.
        return coinDialog == null ? false : !coinDialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            coinDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return coinDialog != null && coinDialog.isShowing();
    }

    /**
     * Drops the dialog reference; after this, canShow and isShowing return false and show does
     * nothing.
     */
    public void clear() {
        coinDialog = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.postDismiss();
    }

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public void show() {
        if (getFragment() == null) {
            return;
        }

        if (coinDialog != null) {
            coinDialog.show();
        }
    }

    /**
     * Returns the first local midnight after time, using the zone's raw offset, so daylight saving
     * is not applied. Example with an 8h offset: a time whose local clock reads 08:00 gives (time
     * + offset) % day = 8h, so the result is time - 8h + 24h, which is 16h later, the next local
     * 00:00.
     */
    private long getNextDayStart(long time) {
        TimeZone zone = TimeZone.getDefault();
        long offset = zone.getRawOffset();

        return time - (time + offset) % DateUtils.DAY_IN_MILLIS + DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Returns true when nothing was ever stored (and writes -1), and false while -1 is stored.
     * Otherwise it returns true until the local midnight after the stored time; after that, only
     * while the stored checkbox flag is true and now is less than six days past that midnight.
     */
    public boolean isTodayShow() {
        long lastTime = SPHelperTemp.getInstance().getLong(SP_TODAY_COIN_WINDOW_TIME, 0);

        if (lastTime == 0) {
            // Storing -1 makes later calls return false until the dialog's show or dismiss
            // overwrites it with the current time.
            SPHelperTemp.getInstance().setLong(SP_TODAY_COIN_WINDOW_TIME, -1);
            return true;
        }

        if (lastTime == -1) {
            return false;
        }

        long nextDayStart = getNextDayStart(lastTime);
        long now = System.currentTimeMillis();

        // At exactly midnight this comparison is false, so that instant still counts as the same
        // day.
        if (now > nextDayStart) {
            if (SPHelperTemp.getInstance().getBoolean(SP_TODAY_COIN_WINDOW_IS_RECENTLY, false))
            {
                long sixDay = 6 * DateUtils.DAY_IN_MILLIS;
                if (now < nextDayStart + sixDay) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
