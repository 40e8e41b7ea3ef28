/*
 * Shows a rounded card of up to four recently read or listened books, each slot with a cover, a
 * title and a play badge for audio, plus a label saying when the first book was last opened.
 * Construction inflates the layout and gathers the four slots into index-ordered arrays. bind then
 * fills the slots from a history list, reveals the card and its parent, and logs a get_Item event
 * per book. Tapping a cover or title hands that book to the presenter and logs a click_Item. The
 * close button hides the card, sets the shared ColdOpenState.popClosed flag and logs its own
 * click.
 */
package com.torbedor.iReader.bookshelf.coldread;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretra.sh.R;
import com.torbedor.analytics.SensorsDataAutoTrackHelper;
import com.torbedor.iReader.adThird.AnalyticsTracker;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.history.model.ReadHistoryModel;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.ColdOpenPresenter;
import com.torbedor.iReader.ui.view.widget.RoundImageView;

import java.util.List;

import org.json.JSONObject;

public class ColdOpenBookPopView2 extends ConstraintLayout {

    private RoundImageView firstBookImage;
    private RoundImageView secondBookImage;
    private RoundImageView thirdBookImage;
    private RoundImageView fourthBookImage;
    /**
     * Index 0 to 3 holds the first to fourth cover and is filled at the end of initViews; bindBook
     * reaches the slots only through these arrays, and the cover, icon and name arrays share one
     * index per book.
     */
    private RoundImageView[] bookImages = new RoundImageView[4];

    private ImageView firstPlayIcon;
    private ImageView secondPlayIcon;
    private ImageView thirdPlayIcon;
    private ImageView fourthPlayIcon;
    private ImageView[] playIcons = new ImageView[4];

    private TextView firstBookName;
    private TextView secondBookName;
    private TextView thirdBookName;
    private TextView fourthBookName;
    private TextView[] bookNames = new TextView[4];

    private TextView readTimeView;

    private ImageView closeButton;

    /**
     * Read by the cover and title click handlers, so setPresenter has to run before any bound book
     * can be tapped.
     */
    private ColdOpenPresenter presenter;


    public ColdOpenBookPopView2(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ColdOpenBookPopView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColdOpenBookPopView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Logs a click_Item for the close button; unlike reportClickItem it has no item_id or
     * content_number because no book is involved, and any exception is logged and dropped so
     * closing still completes.
     */
    private void trackCloseClick() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page", "书城");
            properties.put("position", "继续阅读");
            properties.put("item_type", "button");
            properties.put("content", "阅读进度信息展示");
            properties.put("button", "关闭");
            properties.put("window_type", "多本书");
            AnalyticsTracker.trackEvent("click_Item", properties);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.cold_open_continue_read, this);
        setBackground(getResources().getDrawable(R.drawable.shape_bg_faa6a6a6_corner_16));
        setPadding(Util.dipToPixel2(20), 0, Util.dipToPixel2(20), Util.dipToPixel2(14));
        firstBookImage = findViewById(R.id.iv_first_book_img);
        secondBookImage = findViewById(R.id.iv_second_book_img);
        thirdBookImage = findViewById(R.id.iv_third_book_img);
        fourthBookImage = findViewById(R.id.iv_forth_book_img);

        firstBookName = findViewById(R.id.tv_first_book_name);
        secondBookName = findViewById(R.id.tv_second_book_name);
        thirdBookName = findViewById(R.id.tv_third_book_name);
        fourthBookName = findViewById(R.id.tv_forth_book_name);

        firstPlayIcon = findViewById(R.id.iv_first_play);
        secondPlayIcon = findViewById(R.id.iv_second_play);
        thirdPlayIcon = findViewById(R.id.iv_third_play);
        fourthPlayIcon = findViewById(R.id.iv_forth_play);

        readTimeView = findViewById(R.id.tv_read_time);

        closeButton = findViewById(R.id.iv_close);
        // The card is hidden first, then the static popClosed flag records the dismissal for other
        // code reading ColdOpenState, then both analytics calls run.
        closeButton.setOnClickListener(v -> {
            setVisibility(GONE);
            ColdOpenState.popClosed = true;
            trackCloseClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Giving the card its own click listener makes it clickable, so taps on empty card area
        // are consumed here instead of reaching views behind it.
        setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        bookImages[0] = firstBookImage;
        bookImages[1] = secondBookImage;
        bookImages[2] = thirdBookImage;
        bookImages[3] = fourthBookImage;

        playIcons[0] = firstPlayIcon;
        playIcons[1] = secondPlayIcon;
        playIcons[2] = thirdPlayIcon;
        playIcons[3] = fourthPlayIcon;

        bookNames[0] = firstBookName;
        bookNames[1] = secondBookName;
        bookNames[2] = thirdBookName;
        bookNames[3] = fourthBookName;
    }

    /**
     * content_number is one-based: bind stores the zero-based slot in mDbPosition, so the book in
     * slot 2 reports 3, matching the number reportGetItem sent.
     */
    private void reportClickItem(ReadHistoryModel readHistoryModel, String button) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", "书城");
            jsonObject.put("position", "继续阅读");
            jsonObject.put("item_type", "button");
            jsonObject.put("content", "阅读进度信息展示");
            jsonObject.put("button", button);
            jsonObject.put("window_type", "多本书");
            jsonObject.put("item_id", readHistoryModel.bookId);
            jsonObject.put("content_number", readHistoryModel.mDbPosition + 1);
            AnalyticsTracker.trackEvent("click_Item", jsonObject);

        } catch (Exception e) {
            LOG.e(e);
        }
    }

    private void reportGetItem(int bookId, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", "书城");
            jsonObject.put("position", "继续阅读");
            jsonObject.put("content", "阅读进度信息展示");
            jsonObject.put("item_id", bookId);
            jsonObject.put("item_type", "button");
            jsonObject.put("window_type", "多本书");
            jsonObject.put("content_number", position);
            AnalyticsTracker.trackEvent("get_Item", jsonObject);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * Buckets the update time against the start of today: after it gives today, within the 24
     * hours before it yesterday, within the 24 before that the day before yesterday, else a
     * generic last-time label, each with a listen and a read wording. For example, an update 30
     * hours before today's start fails the first two tests and passes the third. Bounds are
     * strict, so a time exactly at today's start counts as yesterday.
     */
    private String getReadTimeText(ReadHistoryModel readHistoryModel) {
        boolean isListenBook = readHistoryModel.isTingOrAlbum();
        long updateTime = readHistoryModel.updateTime;
        long todayStartTime = DATE.getTodayStartTime();
        if (updateTime > todayStartTime) {
            if (isListenBook) {
                return "今天听过";
            }
            return "今天读过";
        } else if (updateTime > todayStartTime - DateUtils.DAY_IN_MILLIS) {
            if (isListenBook) {
                return "昨天听过";
            }
            return "昨天读过";
        } else if (updateTime > todayStartTime - 2 * DateUtils.DAY_IN_MILLIS) {
            if (isListenBook) {
                return "前天听过";
            }
            return "前天读过";
        } else {
            if (isListenBook) {
                return "上次听过";
            }
            return "上次读过";
        }
    }

    /**
     * Each rebind replaces the earlier click listeners, since a view keeps only one; cover and
     * title open the book with the same source label and report the same click.
     */
    private void bindBook(int position, ReadHistoryModel readHistoryModel) {
        bookNames[position].setText(readHistoryModel.bookName);
        bookImages[position].setCornerRadius(Util.dipToPixel2(6));
        bookImages[position].setOnClickListener(v -> {
            presenter.openBook(readHistoryModel, "继续阅读");
            reportClickItem(readHistoryModel, "继续阅读");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bookNames[position].setOnClickListener(v -> {
            presenter.openBook(readHistoryModel, "继续阅读");
            reportClickItem(readHistoryModel, "继续阅读");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        PluginRely.loadImage(bookImages[position], readHistoryModel.getBookCover(), 0, 0,
                R.drawable.book_cover_default, PluginRely.getDrawable(R.drawable.book_cover_default), null);
        // The play icon shows for listen books only.
        if (readHistoryModel.isTingOrAlbum()) {
            playIcons[position].setVisibility(VISIBLE);
        } else {
            playIcons[position].setVisibility(GONE);
        }
    }

    /**
     * A null or empty list leaves the card's visibility and slots unchanged. Otherwise the list
     * may hold at most four entries, because each index goes straight into the four-slot arrays,
     * and slots past the list size keep what they showed before. The parent must be a ViewGroup,
     * since it is cast and made visible too.
     */
    public void bind(List<ReadHistoryModel> historyModels) {
        if (historyModels != null && historyModels.size() > 0) {
            setVisibility(VISIBLE);
            ((ViewGroup) getParent()).setVisibility(VISIBLE);
            for (int i = 0; i < historyModels.size(); i++) {
                ReadHistoryModel readHistoryModel = historyModels.get(i);
                // Stores the slot index on the model so a later click can report its position.
                readHistoryModel.mDbPosition = i;
                reportGetItem(readHistoryModel.getBookIdInt(), i + 1);
                bindBook(i, readHistoryModel);

            }
            readTimeView.setVisibility(VISIBLE);
            // The time label reflects only the first entry of the list.
            readTimeView.setText(getReadTimeText(historyModels.get(0)));
        }
    }

    public void setPresenter(ColdOpenPresenter presenter) {
        this.presenter = presenter;
    }

}
