/*
 * Runs DigestLayoutCopy against a stub AppServer with sign routes. setUp points AppHttp at the
 * server, resets the SignManager singleton's rec-book flag and hosts a fresh layout in an
 * activity. Data reaches the layout through SignManager.refresh, whose reported flags are passed
 * to updateByFlags, and through direct setSignData calls. The route fields recBookEnabled and
 * today choose what the server returns. Asynchronous results are awaited with waitFor, and
 * analytics and stored rec-book fields are read back from BEvent and SPHelperTemp.
 */
package com.torbedor.iReader.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.app.net.api.AppHttp;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.free.FreeControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import sign.SignManager;
import stubserver.AppServer;
import stubserver.SignRoutes;

@RunWith(RobolectricTestRunner.class)
public class DigestLayoutCopyTest {

    private AppServer server;
    private SignRoutes routes;
    private Activity activity;
    private DigestLayoutCopy layout;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // Routes are registered before start, so the first request already finds them.
        routes = SignRoutes.register(server);
        server.start();
        // Every request goes to this server's URL, so a replacement server needs the host set
        // again.
        AppHttp.setHost(server.baseUrl());
        // The flag lives on a singleton and would otherwise leak between tests.
        SignManager.getInstance().setRecBookShowing(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new DigestLayoutCopy(activity);
        activity.setContentView(layout);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 5 ms for up to five seconds and fails with "timed out" after that. It idles the
     * main looper each time so results posted from background threads are delivered.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Fetches the sign and digest data and applies it, as the bookshelf does. */
    private void refresh() throws InterruptedException {
        // A one-element array lets the callback store the reported flags. 0 means nothing has
        // arrived yet, so a callback that reports 0 would never end the wait.
        int[] got = {0};
        SignManager.getInstance().refresh(f -> {
            got[0] = f;
            layout.updateByFlags(f);
        });
        waitFor(() -> got[0] != 0);
    }

    private View view(int id) {
        return layout.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private void setFreeMode(boolean on) {
        // commit writes synchronously, so the very next updateByFlags already sees free mode.
        activity.getSharedPreferences(FreeControl.PREFS, Context.MODE_PRIVATE).edit().putBoolean(FreeControl.KEY_FREE_MODE, on).commit();
    }

    @Test
    public void updateByFlagsShowsServerDataOrHidesTheDigestInFreeMode() throws Exception {
        // With the recommended book off, the digest title and image area stay on screen.
        routes.recBookEnabled = false;
        // The route date selects which digest kind the stub returns; this one gives a text digest
        // with an image area.
        routes.today = LocalDate.of(2026, 1, 2);
        refresh();
        assertEquals("签到", text(R.id.sign_view));
        // The tip reflects the server's reward-video count: two left before any video is watched.
        assertEquals("看视频领30金币（今日还剩2次）", text(R.id.sign_tip));
        assertEquals(View.VISIBLE, view(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.sign_bottom_layout_id).getVisibility());
        assertEquals("读过《山海夜话》的人也在读《北方的河》", text(R.id.digest_text));
        assertEquals(View.VISIBLE, view(R.id.ll_title).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fl_image).getVisibility());

        // In free mode, either flag hides the divider, the digest title and the image.
        setFreeMode(true);
        layout.updateByFlags(SignManager.FLAG_SIGN);
        assertEquals(View.GONE, view(R.id.line).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_title).getVisibility());
        assertEquals(View.GONE, view(R.id.fl_image).getVisibility());
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        assertEquals(View.GONE, view(R.id.line).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_title).getVisibility());
    }

    @Test
    public void setSignDataPicksLabelIconAndHighlightedTip() throws Exception {
        SignData data = new SignData();
        SignData.TipItem link = tip(2, "新书榜", "http://x/rank", "rank");
        // The second tip is the reward-video tip; the first uses another type and carries a URL.
        SignData.TipItem video = tip(SignData.TIP_REWARD_VIDEO, "看视频", null, "");
        data.tipList.add(link);
        data.tipList.add(video);
        layout.setSignData(data);
        TextView label = layout.getSignText();
        ImageView icon = (ImageView) view(R.id.sign_icon);
        assertEquals("签到", label.getText().toString());
        // With no button text and not signed, the label falls back to its default and the icon
        // animates.
        assertTrue(icon.getDrawable() instanceof AnimationDrawable);
        AutoScrollTextView tip = (AutoScrollTextView) view(R.id.sign_tip);
        assertEquals("新书榜", tip.getText().toString());
        // Advancing the looper by one interval moves the tip to its next item.
        ShadowLooper.idleMainLooper(AutoScrollTextView.INTERVAL_MS, TimeUnit.MILLISECONDS);
        assertEquals("看视频", tip.getText().toString());
        // The video tip is drawn in the highlight colour.
        assertEquals(activity.getResources().getColor(R.color.barcode_light_on_color), tip.getCurrentTextColor());

        data.buttonText = "去签到";
        layout.setSignData(data);
        assertEquals("去签到", label.getText().toString());

        data.is_signed = true;
        data.buttonText = "";
        layout.setSignData(data);
        // Signed with empty button text gives the signed label and the get_welf resource icon.
        assertEquals("已签到", label.getText().toString());
        assertEquals(R.drawable.get_welf, resId(icon.getDrawable()));

        data.buttonText = "已领30金币";
        data.buttonIconUrl = server.baseUrl() + "/sign/pic?name=coin";
        layout.setSignData(data);
        assertEquals("已领30金币", label.getText().toString());
        // With buttonIconUrl set, the icon is replaced once the remote picture loads; the wait
        // detects this as a resource id other than get_welf.
        waitFor(() -> resId(icon.getDrawable()) != R.drawable.get_welf);
    }

    private static SignData.TipItem tip(int type, String text, String url, String resId) {
        SignData.TipItem t = new SignData.TipItem();
        t.type = type;
        t.text = text;
        t.url = url;
        t.resId = resId;
        t.resName = text;
        return t;
    }

    @Test
    public void digestShowsDefaultCalendarIntelligentAndPictureKinds() throws Exception {
        routes.recBookEnabled = false;
        // With the server stopped, the refresh fails and the digest must fall back to the first
        // default text, with the image and arrow hidden.
        server.stop();
        refresh();
        assertEquals(activity.getString(R.string.sign_default_text1), text(R.id.digest_text));
        assertEquals(View.GONE, view(R.id.fl_image).getVisibility());
        assertEquals(View.GONE, view(R.id.right_go).getVisibility());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a digest update shows the no-network text instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        assertEquals(activity.getString(R.string.book_shelf_digest_no_network), text(R.id.digest_text));

        // A new server and route set replace the stopped ones; the host is set again because the
        // new server may listen on another port.
        server = new AppServer();
        routes = SignRoutes.register(server);
        server.start();
        AppHttp.setHost(server.baseUrl());
        routes.recBookEnabled = false;
        ImageView first = (ImageView) view(R.id.iv_first_num), second = (ImageView) view(R.id.iv_sec_num);
        ImageView today = (ImageView) view(R.id.iv_today);
        View calendar = layout.getCalendarLayout();

        // This date gives a calendar digest marked appropriate. The day of month is drawn as a
        // tens-digit and a units-digit image, so a single-digit day starts with zero.
        routes.today = LocalDate.of(2026, 1, 4);
        refresh();
        assertEquals("读书日历: 宜读长篇慢慢看", text(R.id.digest_text));
        assertEquals(View.VISIBLE, calendar.getVisibility());
        assertEquals(R.drawable.calendar_icon_zero, resId(first.getDrawable()));
        assertEquals(R.drawable.calendar_icon_four, resId(second.getDrawable()));
        assertEquals(R.drawable.calendar_icon_appropriate, resId(today.getDrawable()));
        // The calendar background differs between an appropriate entry and an avoid entry.
        assertEquals(0xFFF9D4D2, ((ColorDrawable) calendar.getBackground()).getColor());

        routes.today = LocalDate.of(2026, 1, 15);
        refresh();
        assertEquals("读书日历: 忌熬夜追更", text(R.id.digest_text));
        assertEquals(R.drawable.calendar_icon_one, resId(first.getDrawable()));
        assertEquals(R.drawable.calendar_icon_five, resId(second.getDrawable()));
        assertEquals(R.drawable.calendar_icon_avoid, resId(today.getDrawable()));
        assertEquals(0xFFD7E7F9, ((ColorDrawable) calendar.getBackground()).getColor());

        // This date gives a text digest, which hides the calendar and shows the media view.
        routes.today = LocalDate.of(2026, 1, 2);
        refresh();
        assertEquals("读过《山海夜话》的人也在读《北方的河》", text(R.id.digest_text));
        assertEquals(View.GONE, calendar.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.digest_media).getVisibility());

        // This date gives a picture digest; the wait ends once the media bitmap is no longer the
        // placeholder that VolleyLoader holds for the default image.
        routes.today = LocalDate.of(2026, 1, 1);
        refresh();
        assertEquals("书籍是屹立在时间汪洋大海中的灯塔。", text(R.id.digest_text));
        ImageView media = (ImageView) layout.getDigestMedia();
        Object placeholder = VolleyLoader.getInstance().get(activity, R.drawable.digest_media_default);
        waitFor(() -> ((BitmapDrawable) media.getDrawable()).getBitmap() != placeholder);
    }

    @Test
    public void recommendedBookShownOrSkippedWithVoiceStyle() throws Exception {
        // With recBookEnabled untouched, the refresh brings a recommended book, which takes the
        // place of the digest title.
        refresh();
        assertEquals(View.VISIBLE, layout.getRecBookLayout().getVisibility());
        assertEquals(View.GONE, view(R.id.ll_title).getVisibility());
        assertEquals("山海夜话", text(R.id.tv_rec_book_title));
        assertEquals(DigestLayoutCopy.listenButtonLabel, text(R.id.tv_rec_book_read));
        assertEquals(View.VISIBLE, view(R.id.iv_voice_tag).getVisibility());
        // The description fills in asynchronously, so the test waits for it and then checks that
        // it was also stored under sp_rec_book_desc.
        waitFor(() -> text(R.id.tv_rec_book_desc).length() > 0);
        assertEquals("一座山，一盏灯，一夜的故事。", text(R.id.tv_rec_book_desc));
        assertEquals("一座山，一盏灯，一夜的故事。", SPHelperTemp.getInstance().getString("sp_rec_book_desc", ""));
        // Showing the book logs a show event whose blocks value names its booth id.
        assertTrue(BEvent.events().stream().anyMatch(e -> "show".equals(e.get("event")) && "booth:11020,".equals(e.get("blocks"))));

        // Putting the same book id on the shelf makes the next update skip it, bring back the
        // digest title and reset the stored id to 0.
        DBAdapter.getInstance().getWritableDatabase().execSQL("INSERT INTO booklist (bookid, type, name) VALUES (11020, 27, '山海夜话')");
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        assertEquals(View.GONE, layout.getRecBookLayout().getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_title).getVisibility());
        assertEquals(0, SPHelperTemp.getInstance().getInt("sp_rec_book_id", -1));

        // A stored book with an empty name is skipped the same way.
        storeRecBook(7, 26, "");
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        assertEquals(View.GONE, layout.getRecBookLayout().getVisibility());
        assertEquals(0, SPHelperTemp.getInstance().getInt("sp_rec_book_id", -1));

        storeRecBook(7, 26, "夜航");
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        // With a name present the stored book is shown, and type 26 gets the listen label and the
        // voice tag.
        assertEquals(View.VISIBLE, layout.getRecBookLayout().getVisibility());
        assertEquals(DigestLayoutCopy.listenButtonLabel, text(R.id.tv_rec_book_read));
        assertEquals(View.VISIBLE, view(R.id.iv_voice_tag).getVisibility());

        storeRecBook(8, 1, "北方的河");
        // A new layout is built before binding the type-1 book, which gets the read label and no
        // voice tag.
        layout = new DigestLayoutCopy(activity);
        activity.setContentView(layout);
        layout.updateByFlags(SignManager.FLAG_DIGEST);
        assertEquals(DigestLayoutCopy.readButtonLabel, text(R.id.tv_rec_book_read));
        assertEquals(View.GONE, view(R.id.iv_voice_tag).getVisibility());
    }

    private static void storeRecBook(int id, int type, String name) {
        SPHelperTemp sp = SPHelperTemp.getInstance();
        sp.setInt("sp_rec_book_id", id);
        sp.setInt("sp_rec_book_type", type);
        sp.setString("sp_rec_book_name", name);
    }

    @Test
    public void tipClicksPlayTheRewardVideoOrOpenTheUrl() throws Exception {
        routes.recBookEnabled = false;
        refresh();
        AutoScrollTextView tip = (AutoScrollTextView) view(R.id.sign_tip);
        tip.performClick();
        // Clicking the video tip plays the reward video. The wait ends when the label shows the
        // granted coins, and by then the remaining count in the tip has dropped from two to one.
        waitFor(() -> "已领30金币".equals(text(R.id.sign_view)));
        assertEquals("看视频领30金币（今日还剩1次）", text(R.id.sign_tip));
        // The click event names the video resource and the bookshelf video position.
        assertTrue(lastClick().get("cli_res_name").equals("观看视频") && "video_bookshelf".equals(lastClick().get("position")));

        ShadowLooper.idleMainLooper(AutoScrollTextView.INTERVAL_MS, TimeUnit.MILLISECONDS);
        assertEquals(1, tip.getCurrentIndex());
        tip.performClick();
        // The second tip opens its page through the activity, so the intent is read from the
        // activity's started intents.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/h5/price", page.getDataString());
        assertEquals("降价提醒", lastClick().get("cli_res_name"));

        ShadowLooper.idleMainLooper(AutoScrollTextView.INTERVAL_MS, TimeUnit.MILLISECONDS);
        tip.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The third tip is started from the application context, so its intent comes from the
        // application shadow; its URL carries the package name and a net parameter.
        String opened = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(opened, opened.startsWith(server.baseUrl() + "/h5/rank?pk=com.melretra.sh&net="));
        assertEquals("rank_week", lastClick().get("cli_res_id"));
    }

    /**
     * Keeps only click events and returns the newest one; with no click logged, get(-1) throws.
     */
    private static Map<String, String> lastClick() {
        List<Map<String, String>> events = BEvent.events();
        events.removeIf(e -> !"click".equals(e.get("event")));
        return events.get(events.size() - 1);
    }
}
