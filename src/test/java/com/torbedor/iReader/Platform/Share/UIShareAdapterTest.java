/*
 * Tests UIShareAdapter, the list adapter for share targets. Each cell is a LinearLayout holding an
 * icon ImageView and then a label TextView, sized in dp. The icon is a drawable picked by share
 * type or an image loaded from the item's icon URL. The second test uses a local AppServer whose
 * a.png answer is held back on a latch. It shows that an icon arriving after its cell was reused
 * for another item does not overwrite that cell, while a new cell for the first item still gets
 * its own icon.
 */
package com.torbedor.iReader.Platform.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.AppServer;
import v6.ShareItem;

@RunWith(RobolectricTestRunner.class)
public class UIShareAdapterTest {

    private AppServer server;

    @After
    public void tearDown() {
        // Only the second test starts a server, so teardown has to allow for none.
        if (server != null) server.stop();
    }

    private static ShareItem item(String type, String label, String iconUrl) {
        ShareItem item = new ShareItem();
        item.type = type;
        item.label = label;
        item.iconUrl = iconUrl;
        return item;
    }

    /**
     * The icon is the cell's first child and the label its second.
     */
    private static ImageView icon(LinearLayout cell) {
        return (ImageView) cell.getChildAt(0);
    }

    @Test
    public void cellsShowLabelsAndIconsByType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The six known types map to their drawables in this same order; the seventh type has no
        // entry and gets no drawable.
        String[] types = {"weixin_friend", "weixin", "qq", "sina", "qq_zone", "other", "unknown"};
        int[] icons = {R.drawable.share_icon_wxf, R.drawable.share_icon_wx, R.drawable.share_icon_qq,
                R.drawable.share_icon_sina, R.drawable.share_icon_qqzone, R.drawable.share_icon_other};
        List<ShareItem> items = new ArrayList<>();
        for (String type : types) items.add(item(type, "to " + type, null));
        UIShareAdapter adapter = new UIShareAdapter(items, activity);
        assertEquals(7, adapter.getCount());
        LinearLayout parent = new LinearLayout(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < types.length; i++) {
            LinearLayout cell = (LinearLayout) adapter.getView(i, null, parent);
            assertEquals("to " + types[i], ((TextView) cell.getChildAt(1)).getText().toString());
            // The 50 dp icon width and 15 dp right margin are converted with the display density
            // and rounded to whole pixels.
            assertEquals(Math.round(50 * density), icon(cell).getLayoutParams().width);
            assertEquals(Math.round(15 * density), ((LinearLayout.LayoutParams) cell.getLayoutParams()).rightMargin);
            if (i < icons.length) {
                assertEquals(icons[i], shadowOf(icon(cell).getDrawable()).getCreatedFromResId());
            } else {
                assertNull(icon(cell).getDrawable());
            }
        }
        // A null item list gives a count of 0 rather than an error.
        assertEquals(0, new UIShareAdapter(null, activity).getCount());
    }

    @Test
    public void lateIconSkipsTheReboundCellWhichGetsItsOwn() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // a.png waits until release is counted down, for at most 5 seconds, so its icon arrives
        // late; b.png answers at once.
        server = new AppServer().route("/a.png", r -> {
            release.await(5, TimeUnit.SECONDS);
            return png(8);
        }).route("/b.png", r -> png(16)).start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        String urlA = server.baseUrl() + "/a.png";
        List<ShareItem> items = new ArrayList<>();
        items.add(item("qq", "A", urlA));
        items.add(item("sina", "B", server.baseUrl() + "/b.png"));
        UIShareAdapter adapter = new UIShareAdapter(items, activity);
        LinearLayout parent = new LinearLayout(activity);
        LinearLayout cell = (LinearLayout) adapter.getView(0, null, parent);
        // The cell built for item A is reused for item B, and B's 16 px icon arrives first.
        assertTrue(adapter.getView(1, cell, parent) == cell);
        waitFor(() -> width(cell) == 16);

        release.countDown();
        // The late download is cached under the MD5 of its URL in the cache directory; waiting for
        // that file shows A's load has finished.
        File fileA = new File(PATH.getCacheDir() + MD5.getMD5(urlA));
        waitFor(fileA::isFile);
        // The pause and idle give any pending post for A's icon time to run; the cell must still
        // show B's 16 px icon and B's label.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(16, width(cell));
        assertEquals("B", ((TextView) cell.getChildAt(1)).getText().toString());

        // A fresh cell for item A gets its own 8 px icon.
        LinearLayout other = (LinearLayout) adapter.getView(0, null, parent);
        assertEquals(8, width(other));
    }

    private static int width(LinearLayout cell) {
        return ((BitmapDrawable) icon(cell).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Polls for about 5 seconds, idling the main looper each round, then asserts the condition, so
     * a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Encodes a blank square PNG of size by size pixels with ImageIO, so width() can tell the two
     * icons apart.
     */
    private static AppServer.Response png(int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", out);
        return new AppServer.Response(200, "image/png", out.toByteArray());
    }
}
