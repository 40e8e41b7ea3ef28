/*
 * Drives ColdOpenBookPopView2 under Robolectric. Each test builds the pop inside a hidden parent,
 * binds ReadHistoryModel lists, and checks the bound views, the presenter callback and the
 * analytics lines. Taps reach the presenter with the tapped model and the "继续阅读" source. Every
 * bind and click is read back from ShadowLog entries under the AnalyticsTracker tag. The static
 * ColdOpenState.popClosed flag is shared across tests, so the close test resets it before use.
 */
package com.torbedor.iReader.bookshelf.coldread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.read.history.model.ReadHistoryModel;
import com.torbedor.iReader.tools.DATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColdOpenBookPopView2Test {

    /**
     * One hour in milliseconds (3600 × 1000); offsets from the start of today decide which day
     * bucket a book falls into.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Builds a minimal history entry whose display name is "Book " plus the id, so assertions can
     * match the bound title text.
     */
    private static ReadHistoryModel book(String id, int type, long updateTime) {
        ReadHistoryModel model = new ReadHistoryModel();
        model.bookId = id;
        model.bookName = "Book " + id;
        model.type = type;
        model.updateTime = updateTime;
        return model;
    }

    private static ColdOpenBookPopView2 pop() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        // The parent starts GONE so the test can show that bind makes the parent visible too, not
        // just the pop.
        parent.setVisibility(View.GONE);
        ColdOpenBookPopView2 pop = new ColdOpenBookPopView2(activity);
        parent.addView(pop);
        activity.setContentView(parent);
        return pop;
    }

    @Test
    public void bindsFourBooksAndOpensTheTappedOne() {
        ColdOpenBookPopView2 pop = pop();
        List<ReadHistoryModel> opened = new ArrayList<>();
        pop.setPresenter((model, from) -> {
            assertEquals("继续阅读", from);
            opened.add(model);
        });
        long today = DATE.getTodayStartTime();
        // The offsets cover four buckets: +1h is today, −1h yesterday, −30h the day before, −60h
        // earlier. The types mix book, ting and album so the play icons can be checked slot by
        // slot.
        List<ReadHistoryModel> books = Arrays.asList(book("11", ReadHistoryModel.TYPE_BOOK, today + HOUR),
                book("12", ReadHistoryModel.TYPE_TING, today - HOUR), book("13", ReadHistoryModel.TYPE_BOOK, today - 30 * HOUR),
                book("14", ReadHistoryModel.TYPE_ALBUM, today - 60 * HOUR));
        pop.bind(books);

        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(View.VISIBLE, ((View) pop.getParent()).getVisibility());
        assertEquals("Book 13", ((TextView) pop.findViewById(R.id.tv_third_book_name)).getText().toString());
        // Only the first slot, a TYPE_BOOK entry, is expected without a play icon; the ting and
        // album slots show one.
        assertEquals(View.GONE, pop.findViewById(R.id.iv_first_play).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_second_play).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_forth_play).getVisibility());
        assertNotNull(((android.widget.ImageView) pop.findViewById(R.id.iv_first_book_img)).getDrawable());
        // One get_Item line is expected for each bound book, four here.
        assertEquals(4, events("get_Item").size());

        pop.findViewById(R.id.tv_forth_book_name).performClick();
        pop.findViewById(R.id.iv_second_book_img).performClick();
        // Opened models are compared by identity, so the pop must hand over the same instances it
        // was bound with, in click order.
        assertSame(books.get(3), opened.get(0));
        assertSame(books.get(1), opened.get(1));
        // The second recorded click is the tap on the second book, and its payload carries
        // content_number 2, so the number follows the slot position counted from one.
        assertTrue(events("click_Item").get(1).contains("\"content_number\":2"));
    }

    @Test
    public void readTimeTextsByDayAndKind() {
        ColdOpenBookPopView2 pop = pop();
        long today = DATE.getTodayStartTime();
        // Measured from today's start: +1h is today and −1h is yesterday. −25h falls in the day
        // before yesterday, because yesterday covers −24h to 0. −49h is older still.
        long[] times = {today + HOUR, today - HOUR, today - 25 * HOUR, today - 49 * HOUR};
        String[] read = {"今天读过", "昨天读过", "前天读过", "上次读过"};
        String[] listen = {"今天听过", "昨天听过", "前天听过", "上次听过"};
        TextView readTime = pop.findViewById(R.id.tv_read_time);
        for (int i = 0; i < times.length; i++) {
            pop.bind(Collections.singletonList(book("1", ReadHistoryModel.TYPE_BOOK, times[i])));
            assertEquals(read[i], readTime.getText().toString());
            // The label follows the first book in the list: a ting entry first switches the
            // wording to the listened variants, and the older second book does not change it.
            pop.bind(Arrays.asList(book("2", ReadHistoryModel.TYPE_TING, times[i]), book("3", ReadHistoryModel.TYPE_BOOK, today - 99 * HOUR)));
            assertEquals(listen[i], readTime.getText().toString());
        }
        assertEquals(View.VISIBLE, readTime.getVisibility());
    }

    @Test
    public void closeHidesThePopupAndRemembersIt() {
        // Reset first, since the flag is static and would otherwise carry over from earlier tests.
        ColdOpenState.popClosed = false;
        ColdOpenBookPopView2 pop = pop();
        // An updateTime of 0 is enough here, because only the close path is under test.
        pop.bind(Collections.singletonList(book("5", ReadHistoryModel.TYPE_BOOK, 0)));
        pop.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, pop.getVisibility());
        assertTrue(ColdOpenState.popClosed);
        assertTrue(events("click_Item").get(0).contains("关闭"));
    }

    /**
     * Collects AnalyticsTracker messages whose text starts with the event name followed by a
     * space, in logged order.
     */
    private static List<String> events(String name) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
            if (item.msg.startsWith(name + " ")) events.add(item.msg);
        }
        return events;
    }
}
