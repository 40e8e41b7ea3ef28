/*
 * Builds three bookshelf controls in plain Robolectric activities, fills them with data made on
 * the spot, and saves each to a screenshot through Screen.show. coldOpen binds four history
 * records to the cold-open popup and prints what a cover tap and a close tap do. chapterRec stacks
 * two ChapterRecBookLayout rows, each filled by rec, and gives them contrasting styles. share
 * starts a local AppServer that returns a generated PNG and uses it as the icon of one share item.
 * It then builds every adapter view into a row and pumps the main looper until that icon has
 * loaded, stopping the server in a finally block.
 */
package com.melretra.sh.example;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melretra.sh.R;
import com.torbedor.iReader.Platform.Share.UIShareAdapter;
import com.torbedor.iReader.bookshelf.coldread.ColdOpenBookPopView2;
import com.torbedor.iReader.bookshelf.coldread.ColdOpenState;
import com.torbedor.iReader.chaprec.ChapterRecBookLayout;
import com.torbedor.iReader.read.history.model.ReadHistoryModel;
import com.torbedor.iReader.tools.DATE;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.AppServer;
import v6.ShareItem;

/** The bookshelf's controls that have no place in the app yet, each shown with input made here. */
public class Shelf {

    /**
     * Sets only the id, name, type and update time on a fresh ReadHistoryModel; every other field
     * keeps its default value.
     */
    static ReadHistoryModel book(String id, String name, int type, long updateTime) {
        ReadHistoryModel model = new ReadHistoryModel();
        model.bookId = id;
        model.bookName = name;
        model.type = type;
        model.updateTime = updateTime;
        return model;
    }

    static void coldOpen() {
        Activity a = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(a);
        parent.setVisibility(View.GONE);
        ColdOpenBookPopView2 pop = new ColdOpenBookPopView2(a);
        // The presenter prints the book's name and the source instead of opening anything, so a
        // cover tap shows up as a printed line.
        pop.setPresenter((model, from) -> System.out.println("presenter.openBook(" + model.bookName + ", " + from + ")"));
        parent.addView(pop, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        a.setContentView(parent);
        // Update times are offsets from DATE.getTodayStartTime(), with hour = 3,600,000 ms: book
        // 1002 sits one hour after it, while 1004 sits 200 hours (8 days 8 hours) before it, so
        // the records span both sides of that mark.
        long today = DATE.getTodayStartTime(), hour = 3600_000L;
        List<ReadHistoryModel> books = Arrays.asList(
                book("1001", "Night Harbour", ReadHistoryModel.TYPE_BOOK, today - 20 * hour),
                book("1002", "Radio Plays", ReadHistoryModel.TYPE_TING, today + hour),
                book("1003", "The Long Road", ReadHistoryModel.TYPE_BOOK, today - 40 * hour),
                book("1004", "Old Letters", ReadHistoryModel.TYPE_BOOK, today - 200 * hour));
        // The popup is bound only after it is in the activity's content view.
        pop.bind(books);
        Screen.show(a, "ColdOpenBookPopView2");
        System.out.println("tap the second cover:");
        // The second-cover click should reach the printing presenter above; the close click's
        // effect is then read back from the popup's visibility and from ColdOpenState.popClosed.
        pop.findViewById(R.id.iv_second_book_img).performClick();
        pop.findViewById(R.id.iv_close).performClick();
        System.out.println("tap close: popup " + (pop.getVisibility() == View.GONE ? "gone" : "visible")
                + ", ColdOpenState.popClosed=" + ColdOpenState.popClosed);
    }

    static void chapterRec() {
        Activity a = Robolectric.setupActivity(Activity.class);
        LinearLayout column = new LinearLayout(a);
        column.setOrientation(LinearLayout.VERTICAL);
        // Two rows with different backgrounds, styles and shelf flags let one screenshot show both
        // variants side by side.
        ChapterRecBookLayout day = rec(a, column, Color.WHITE);
        day.updateStyle(false, 1f, 0xFF181A22);
        day.setAddShelf(false);
        ChapterRecBookLayout twilight = rec(a, column, 0xFF202124);
        twilight.updateStyle(true, 0.5f, 0xFFE0E0E0);
        twilight.setAddShelf(true);
        a.setContentView(column);
        System.out.println("day style, not on the shelf; twilight style (alpha 0.5), on the shelf");
        Screen.show(a, "ChapterRecBookLayout");
    }

    /**
     * Sets the public text views directly and adds the layout to the column before returning it,
     * so the caller only has to apply the style and the shelf flag.
     */
    static ChapterRecBookLayout rec(Activity a, LinearLayout column, int background) {
        ChapterRecBookLayout layout = new ChapterRecBookLayout(a);
        layout.setBackgroundColor(background);
        layout.rankText.setText("No.1 阅读榜");
        layout.bookName.setText("Night Harbour");
        layout.bookDesc.setText("A lighthouse keeper finds a ship that sailed a hundred years ago.");
        layout.completeLabel.setText("完结 · 120万字");
        column.addView(layout);
        return layout;
    }

    static void share() throws Exception {
        // Every request for /share/icon.png gets a 200 response with a 48×48 PNG in one colour;
        // start() has to run before baseUrl() is read below.
        AppServer server = new AppServer().route("/share/icon.png",
                request -> new AppServer.Response(200, "image/png", png(0xFF7E57C2))).start();
        try {
            Activity a = Robolectric.setupActivity(Activity.class);
            // Each pair is {type, label}. The order matters because index 4, the "link" entry, is
            // the one that gets an icon URL below.
            String[][] targets = {{"weixin_friend", "朋友圈"}, {"weixin", "微信"}, {"qq", "QQ"}, {"sina", "微博"},
                    {"link", "Link"}};
            List<ShareItem> items = new ArrayList<>();
            for (String[] t : targets) {
                ShareItem item = new ShareItem();
                item.type = t[0];
                item.label = t[1];
                items.add(item);
            }
            // Only the fifth item gets an iconUrl, so it is the only icon that needs a network
            // load.
            items.get(4).iconUrl = server.baseUrl() + "/share/icon.png";
            System.out.println("icon of 'Link' served at " + items.get(4).iconUrl);
            UIShareAdapter adapter = new UIShareAdapter(items, a);
            LinearLayout row = new LinearLayout(a);
            // Passing null as convertView makes the adapter build a fresh view for each position,
            // and all of them go into the one row.
            for (int i = 0; i < adapter.getCount(); i++) {
                row.addView(adapter.getView(i, null, row));
            }
            a.setContentView(row);
            // Relies on each item view being a LinearLayout whose first child is the icon
            // ImageView.
            ImageView linkIcon = (ImageView) ((LinearLayout) row.getChildAt(4)).getChildAt(0);
            // Polls at most 100 times at 50 ms, about 5 s in all. The sleep gives the loader
            // thread time to fetch, and idling the main looper runs any result it posted; the loop
            // stops as soon as the drawable is a BitmapDrawable.
            for (int i = 0; i < 100 && !(linkIcon.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("'Link' icon " + (linkIcon.getDrawable() instanceof BitmapDrawable ? "loaded" : "not loaded"));
            Screen.show(a, "UIShareAdapter");
        } finally {
            // Runs even when a step above throws, so the stub server's port is always released.
            server.stop();
        }
    }

    /**
     * Fills every pixel of a 48×48 ARGB image with the given colour and returns it encoded as PNG
     * bytes, held only in memory.
     */
    static byte[] png(int argb) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
