/*
 * A vertical LinearLayout for the bookshelf header that shows a sign-in button with scrolling tips
 * and, below it, a digest row. The digest row shows either a recommended book read from
 * SPHelperTemp or one of three DigestData kinds from SignManager: a calendar, an intelligent
 * recommendation, or a plain digest with a picture. updateByFlags is the entry point. FLAG_SIGN
 * feeds SignManager's sign data to setSignData, and FLAG_DIGEST calls refreshDigest, which tries
 * the recommended book first. Free mode hides the digest rows and the divider. recBookShown and
 * needRefreshRecDes carry state between refreshes, and clicks on child views are forwarded to the
 * listener given through setViewClickListener.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import stats.StatsHelper;

import com.melretra.sh.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BlockRes;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.ExposeBlock;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.manager.ShelfDataManager;
import com.torbedor.iReader.bookshelf.ui.BookCoverImageView;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.free.FreeControl;
import com.torbedor.iReader.module.idriver.Callback;
import com.torbedor.iReader.module.proxy.AdProxy;
import com.torbedor.iReader.module.proxy.Proxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.BitmapUtil;
import util.StringUtil;

import router.UrlOpener;

import recbook.RecBookUtil;

import event.ExtParamHelper;

import sign.SignManager;

import anim.VoiceAnimDrawable;

/**
 * Every child view comes from R.layout.bookshelf_digest_layout inflated into this view. onClick
 * forwards each registered child click unchanged, so callers tell the sources apart by comparing
 * against the getters below.
 */
public class DigestLayoutCopy extends LinearLayout
        implements View.OnClickListener {
    private LinearLayout signLayout;
    private TextView signText;
    private AutoScrollTextView signTip;
    private ImageView signIcon;
    private LinearLayout titleLayout;
    private TextView digestText;
    private ImageView rightArrow;
    private RoundImageView digestMedia;
    private FrameLayout imageLayout;
    private RelativeLayout calendarLayout;
    private ImageView firstNumIcon;
    private ImageView secondNumIcon;
    private ImageView todayIcon;
    private RelativeLayout signBottomLayout;
    private View dividerLine;
    /**
     * Set from outside through setNeedRefreshRecDes. When true, the next tryShowRecBook requests a
     * fresh description even if the book is already bound. fetchRecBookDesc clears it before each
     * request.
     */
    private boolean needRefreshRecDes;
    /**
     * Created only for book types 26 and 27 when the recommended book is bound, and set to null
     * for other types, which is why updateVoiceAnim checks it.
     */
    private VoiceAnimDrawable voiceDrawable;

    /**
     * Receives every click from the views registered in setClickListeners; while null, those
     * clicks are ignored.
     */
    private View.OnClickListener viewClickListener;
    private RelativeLayout recBookLayout;
    //增加推荐书籍模块
    private RelativeLayout recCoverLayout;
    private BookCoverImageView recBookCover;
    private ImageView voiceTagIcon;
    private TextView recBookTitle;
    private TextView recBookDesc;
    private TextView recBookRead;
    /**
     * Becomes true once tryShowRecBook has bound the book to the views, so later calls skip
     * rebinding. updateRecBookDesc writes nothing while it is false. refreshDigest resets it,
     * which also stops a late cover response from being drawn.
     */
    private boolean recBookShown;


    public DigestLayoutCopy(Context context) {
        super(context);
        init(context);
    }

    public DigestLayoutCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigestLayoutCopy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * findViews must run before setClickListeners, because the latter dereferences the fields that
     * findViews fills.
     */
    private void init(Context context) {
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.bookshelf_digest_layout, this);
        findViews();
        setClickListeners();
    }

    private void setClickListeners() {
        digestText.setOnClickListener(this);
        digestMedia.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        recBookLayout.setOnClickListener(this);
        recBookRead.setOnClickListener(this);
        recBookCover.setOnClickListener(this);
    }

    private void findViews() {

        signLayout = findViewById(R.id.sign_layout);
        signBottomLayout = findViewById(R.id.sign_bottom_layout_id);
        dividerLine = findViewById(R.id.line);
        signIcon = findViewById(R.id.sign_icon);
        signText = findViewById(R.id.sign_view);
        signTip = findViewById(R.id.sign_tip);
        digestText = findViewById(R.id.digest_text);
        titleLayout = findViewById(R.id.ll_title);
        rightArrow = findViewById(R.id.right_go);
        digestMedia = findViewById(R.id.digest_media);
        digestMedia.setType(RoundImageView.TYPE_ROUND);
        RoundImageView.setRoundRadius(Util.dipToPixel2(12));

        firstNumIcon = findViewById(R.id.iv_first_num);
        secondNumIcon = findViewById(R.id.iv_sec_num);
        todayIcon = findViewById(R.id.iv_today);
        calendarLayout = findViewById(R.id.rl_calendar);
        imageLayout = findViewById(R.id.fl_image);
        recBookLayout = findViewById(R.id.rl_rec_book);
        recCoverLayout = findViewById(R.id.rl_rec_cover);
        recBookCover = findViewById(R.id.iv_rec_book);
        voiceTagIcon = findViewById(R.id.iv_voice_tag);
        recBookTitle = findViewById(R.id.tv_rec_book_title);
        recBookDesc = findViewById(R.id.tv_rec_book_desc);
        recBookRead = findViewById(R.id.tv_rec_book_read);
    }

    /**
     * The url stored in the target's tag marks the latest request. A response is drawn only if its
     * request url still matches, so an older load that finishes late cannot overwrite a newer
     * image. Recycled bitmaps are dropped, and errors leave whatever image the caller set
     * beforehand.
     */
    private void loadMedia(final RoundImageView target, String url, String cacheKey) {
        target.setTag(R.id.bitmap_str_key, url);
        VolleyLoader.getInstance().get(url, cacheKey, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (BitmapUtil.isRecycled(response.mBitmap)) {
                    return;
                }
                if (response.getRequestUrl().equals(target.getTag(R.id.bitmap_str_key))) {
                    target.setImageBitmap(response.mBitmap);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
    }

    /**
     * Text for recBookRead: tryShowRecBook uses the listen label for book types 26 and 27 and the
     * read label for every other type.
     */
    public static final String readButtonLabel = "免费试读";
    public static final String listenButtonLabel = "免费试听";

    /**
     * Builds one expose event holding one block with one book resource and sends it through
     * Util.showEvent. tryShowRecBook calls this on every successful call, including repeat calls
     * where the book is already bound.
     */
    private void reportBlockExpose(int bookId, String bookName) {
        EventMapData event = new EventMapData();

        ExposeBlock block = new ExposeBlock();
        block.id = "booth";
        block.name = "每日推荐位";
        block.type = "booth_id";
        block.pos = "";

        block.res = new ArrayList<>();
        BlockRes res = new BlockRes();
        res.id = String.valueOf(bookId);
        res.name = bookName;
        res.type = "bk";
        res.pos = "";

        block.res.add(res);
        event.blocks = new ArrayList<>();
        event.blocks.add(block);
        event.page_type = "bookshelf";
        event.page_name = "书架";
        event.cli_res_type = "expose";
        event.station_uid = "S15548796681129";
        Util.showEvent(event);
    }

    /**
     * 推荐时间效果下更新数据
     */
    private void updateRecBookDesc(boolean needUpdate, String desc, String encrypt) {
        // Nothing is written unless the recommended book is currently bound. The enc string goes
        // into recBookRead's tag so a click handler can read it back from the view.
        if (!recBookShown || recBookDesc == null) {
            return;
        }

        recBookDesc.setText(desc);
        //增加传入encrypt私密字符串作为返回所需
        recBookRead.setTag(R.id.tag_enc_str, encrypt);
        // Only fresh results from fetchRecBookDesc pass true and are cached for the next bind;
        // cached values are passed with false so they are not written back.
        if (needUpdate) {
            SPHelperTemp.getInstance().setString("sp_rec_book_desc", desc);
            SPHelperTemp.getInstance().setString("sp_rec_book_enc", encrypt);
        }
    }

    /**
     * Returns true when the recommended book should be shown. It requires the feature to be
     * enabled in SignManager and a positive id and non-empty name in SPHelperTemp; if either is
     * missing, or the book is already on the shelf, RecBookUtil clears the stored recommendation
     * and false is returned. Views are bound only on the first success, and later calls just
     * optionally refetch the description and report exposure.
     */
    private boolean tryShowRecBook() {
        if (!SignManager.getInstance().isRecBookEnabled()) {
            return false;
        }

        //通过私有tag方式存储书id、类型、名字方便跳转时只需要传入tag即可
        int bookId = SPHelperTemp.getInstance().getInt("sp_rec_book_id", 0);
        String bookName = SPHelperTemp.getInstance().getString("sp_rec_book_name", "");
        if (bookId <= 0 || TextUtils.isEmpty(bookName)) {
            //判断所必须的数据都存在
            RecBookUtil.clearRecBook();
            return false;
        }
        int bookType = SPHelperTemp.getInstance().getInt("sp_rec_book_type", 0);

        // Types 26 and 27 are checked through PluginRely with type and id; all other types are
        // checked through DBAdapter by id alone.
        boolean isExist = 26 == bookType || 27 == bookType ?
                PluginRely.isExistInBookshelf(bookType, bookId) : DBAdapter.getInstance().queryBookIDIsExist(bookId);
        if (isExist) {
            //已经在书架排除不展示并且删除数据
            RecBookUtil.clearRecBook();
            return false;
        }

        if (!recBookShown) {
            recBookShown = true;
            recBookLayout.setVisibility(VISIBLE);
            titleLayout.setVisibility(GONE);
            imageLayout.setVisibility(GONE);

            // Id, type and name are kept as view tags so a click handler can open or report the
            // book from the clicked view alone; recBookRead gets id and type but no name tag.
            recBookLayout.setTag(R.id.tag_key, bookId);
            recBookLayout.setTag(R.id.tag_book_type, bookType);
            recBookLayout.setTag(R.id.tag_book_name, bookName);

            recBookCover.setTag(R.id.tag_key, bookId);
            recBookCover.setTag(R.id.tag_book_type, bookType);
            recBookCover.setTag(R.id.tag_book_name, bookName);

            recBookRead.setTag(R.id.tag_key, bookId);
            recBookRead.setTag(R.id.tag_book_type, bookType);
            //区分播放模式
            if (26 == bookType || 27 == bookType) {
                //语音样式
                voiceTagIcon.setVisibility(VISIBLE);
                voiceDrawable = new VoiceAnimDrawable(voiceTagIcon, 1f);
                voiceTagIcon.setBackgroundDrawable(voiceDrawable);
                voiceTagIcon.setTag(R.id.tag_key, bookId);
                recBookRead.setText(listenButtonLabel);
            } else {
                voiceDrawable = null;
                voiceTagIcon.setVisibility(GONE);
                recBookRead.setText(readButtonLabel);
            }

            recBookTitle.setText(bookName);
            int borderPadding = Util.dipToPixel(getContext(), 4);
            int coverWidth;
            int coverHeight;
            // Type 27 uses a square 50dp cover. Other types use a 100:133 ratio at 43.33 by 57.67
            // dp, which matches, since 43.33 × 133 / 100 is about 57.6. In both cases the
            // container is 4dp wider and taller than the cover, so a 50dp cover sits in a 54dp
            // container.
            if (27 == bookType) {
                //通过宽高设置一1：1
                recBookCover.setWH(1, 1);
                coverWidth = coverHeight = Util.dipToPixel(getContext(), 50);
                recBookCover.setHeight(coverHeight);
                recCoverLayout.getLayoutParams().width = borderPadding + coverWidth;
                recCoverLayout.getLayoutParams().height = borderPadding + coverHeight;
            } else {
                recBookCover.setWH(100, 133);
                coverWidth = Util.dipToPixel(getContext(), 43.33f);
                coverHeight = Util.dipToPixel(getContext(), 57.67f);
                recBookCover.setHeight(coverHeight);
                recCoverLayout.getLayoutParams().width = borderPadding + coverWidth;
                recCoverLayout.getLayoutParams().height = borderPadding + coverHeight;
            }
            String coverUrl = ShelfDataManager.getCoverUrl(bookType, bookId);
            // Only type 27 adds the square parameter to the url, matching its 1:1 cover view set
            // above.
            if (27 == bookType) {
                //对于听书需要增加一个isSquare规定封面样式，固定1:1样式
                coverUrl = coverUrl + "&isSquare=1";
            }
            // The cover is requested at the pixel size computed above. A recycled bitmap is
            // dropped, and so is a response that arrives after refreshDigest has reset
            // recBookShown.
            VolleyLoader.getInstance().get(coverUrl, null, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapUtil.isRecycled(response.mBitmap)) {
                        return;
                    }
                    if (recBookShown) {
                        recBookCover.setImageBitmap(response.mBitmap);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            }, coverWidth, coverHeight);


            //更新每日推荐的短语
            String enc = SPHelperTemp.getInstance().getString("sp_rec_book_enc", "");
            String desc = SPHelperTemp.getInstance().getString("sp_rec_book_desc", "");
            // The cached description is reused only when both desc and enc are non-empty; if
            // either is empty, a request is made instead.
            if (!TextUtils.isEmpty(enc) && !TextUtils.isEmpty(desc)) {
                updateRecBookDesc(false, desc, enc);
            } else {
                fetchRecBookDesc(bookId, bookType);
            }
        }
        //需要刷新时重新请求描述
        if (needRefreshRecDes) {
            // This also runs on the first bind when cached text was used, so a pending refresh
            // replaces it. If fetchRecBookDesc already ran above, it cleared the flag, so no
            // second request is made.
            fetchRecBookDesc(bookId, bookType);
        }

        reportBlockExpose(bookId, bookName);
        return true;
    }

    /**
     * The flag is cleared before the request, so a failure is not retried through it. Only
     * onSuccess updates the text and caches the new values.
     */
    private void fetchRecBookDesc(int bookId, int bookType) {
        needRefreshRecDes = false;
        SignManager.getInstance().requestRecBookDesc(bookId, bookType, new SignManager.SignDataCallback() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String desc, String enc, Task20OtherData data) {
                updateRecBookDesc(true, desc, enc);
            }
        });
    }

    /**
     * Keys are the ten digit characters as strings. refreshDigest draws the calendar day one digit
     * per icon by looking up each character here.
     */
    public static final Map<String, Integer> digitIconMap = new HashMap<String, Integer>() {
        {
            put("0", R.drawable.calendar_icon_zero);
            put("1", R.drawable.calendar_icon_one);
            put("2", R.drawable.calendar_icon_two);
            put("3", R.drawable.calendar_icon_three);
            put("4", R.drawable.calendar_icon_four);
            put("5", R.drawable.calendar_icon_five);
            put("6", R.drawable.calendar_icon_six);
            put("7", R.drawable.calendar_icon_seven);
            put("8", R.drawable.calendar_icon_eight);
            put("9", R.drawable.calendar_icon_nine);
        }
    };

    /**
     * refreshDigest uses index 1 for one calendar type value and index 0 for the other.
     */
    public static final int[] calendarTypeIcons = new int[]{
            R.drawable.calendar_icon_avoid,
            R.drawable.calendar_icon_appropriate
    };


    /**
     * When tryShowRecBook succeeds, the book is shown and SignManager is told. Otherwise the book
     * is hidden, recBookShown is reset so a later success rebinds, and the title row is filled
     * from DigestData. A null DigestData, a calendar type with no calendar, or an intelligent type
     * with no data returns before the layout params are applied, leaving the previous content in
     * place.
     */
    private void refreshDigest() {
        if (tryShowRecBook()) {
            titleLayout.setVisibility(GONE);
            SignManager.getInstance().setRecBookShowing(true);
        } else {
            recBookShown = false;
            SignManager.getInstance().setRecBookShowing(false);
            recBookLayout.setVisibility(GONE);
            titleLayout.setVisibility(VISIBLE);
            DigestData data = SignManager.getInstance().getDigestData();
            if (data == null) {
                return;
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            // Default data shows text only, with the no-icon left margin and a 16dp right margin.
            // The media view, arrow and image frame are hidden, and the media view is reset to the
            // default bitmap.
            if (data.isDefault) {

                // When Device.getNetType() returns -1, the no-network string is shown in the
                // tertiary color; otherwise the default sign text is shown in the primary color.
                if (Device.getNetType() == -1) {
                    digestText.setText(APP.getString(R.string.book_shelf_digest_no_network));
                    digestText.setTextColor(getResources().getColor(R.color.color_common_text_tertiary));
                } else {
                    digestText.setText(APP.getString(R.string.sign_default_text1));
                    digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
                }
                lp.leftMargin = (int) APP.getResources().getDimension(R.dimen.shelf_digest_linear_layout_margin_left_without_icon);
                lp.rightMargin = Util.dipToPixel2(16);
                digestMedia.setVisibility(GONE);
                rightArrow.setVisibility(GONE);
                digestMedia.setImageBitmap(VolleyLoader.getInstance().get(getContext(), R.drawable.digest_media_default));
                imageLayout.setVisibility(GONE);
            } else {
                String dispText = null;
                if (data.mDataType == 1) {
                    if (data.mCalendar == null) {
                        return;
                    } else {
                        calendarLayout.setVisibility(VISIBLE);
                        // Newlines are removed from desc. A null desc leaves just the title
                        // followed by ": ".
                        dispText = data.mCalendar.title + ": " + (data.mCalendar.desc == null ? "" : data.mCalendar.desc.replaceAll("\n", ""));
                        String dateStr = data.mCalendar.day;
                        if (!StringUtil.isEmpty(dateStr) && StringUtil.isNumeric(dateStr)) {
                            // A single-digit day gets a leading zero, so "7" draws 0 and 7. Longer
                            // strings use their first two characters, so "25" draws 2 and 5. An
                            // empty or non-numeric day leaves the previous icons unchanged.
                            if (dateStr.length() < 2) {
                                firstNumIcon.setImageResource(digitIconMap.get("0"));
                                secondNumIcon.setImageResource(digitIconMap.get(dateStr));
                            } else {
                                firstNumIcon.setImageResource(digitIconMap.get(String.valueOf(dateStr.toCharArray()[0])));
                                secondNumIcon.setImageResource(digitIconMap.get(String.valueOf(dateStr.toCharArray()[1])));
                            }
                        }
                        // Only these two type values change the background and icon; any other
                        // value keeps the previous ones.
                        if ("宜".equals(data.mCalendar.type)) {
                            calendarLayout.setBackgroundColor(0xFFF9D4D2);
                            todayIcon.setImageResource(calendarTypeIcons[1]);
                        } else if ("忌".equals(data.mCalendar.type)) {
                            calendarLayout.setBackgroundColor(0xFFD7E7F9);
                            todayIcon.setImageResource(calendarTypeIcons[0]);
                        }
                        // Both images are requested with the download icon path as cache key and
                        // no listener, so nothing here draws them.
                        if (!StringUtil.isEmpty(data.mCalendar.image)) {
                            String path = FileDownloadConfig.getDownloadFullIconPath(data.mCalendar.image);
                            VolleyLoader.getInstance().get(data.mCalendar.image, path, null);
                        }
                        if (data.mCalendar.book != null && !StringUtil.isEmpty(data.mCalendar.book.image)) {
                            String path = FileDownloadConfig.getDownloadFullIconPath(data.mCalendar.book.image);
                            VolleyLoader.getInstance().get(data.mCalendar.book.image, path, null);
                        }
                    }
                } else if (data.mDataType == 2) {
                    DigestData.IntelligentRecData intelligentRecData = data.mIntelligentRecData;
                    if (intelligentRecData != null) {
                        dispText = intelligentRecData.content;
                    } else {
                        return;
                    }
                    // The intelligent kind always shows a fixed local bitmap in the media view;
                    // the calendar frame is hidden.
                    digestMedia.setImageBitmap(VolleyLoader.getInstance().get(getContext(), R.drawable.img_magical_rec_def));
                    calendarLayout.setVisibility(GONE);
                    digestMedia.setVisibility(VISIBLE);
                    SignManager.getInstance().handleIntelligentRec(data);
                } else {
                    // A default bitmap is shown first, and loadMedia replaces it if mPic loads and
                    // is still the latest request.
                    dispText = data.mDigest;
                    calendarLayout.setVisibility(GONE);
                    digestMedia.setVisibility(VISIBLE);
                    digestMedia.setImageBitmap(VolleyLoader.getInstance().get(getContext(), R.drawable.digest_media_default));
                    String path = FileDownloadConfig.getDownloadFullIconPath(data.mPic);
                    loadMedia(digestMedia, data.mPic, path);
                }

                // This part is shared by the three non-default kinds: it shows the image frame,
                // text and arrow, and uses the icon left margin with no right margin.
                imageLayout.setVisibility(VISIBLE);
                digestText.setText(dispText);
                digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
                rightArrow.setVisibility(VISIBLE);
                lp.leftMargin = (int) APP.getResources().getDimension(R.dimen.shelf_digest_linear_layout_margin_left);
                lp.rightMargin = 0;
            }

            // The params object is reassigned so the margin changes made above take effect.
            titleLayout.setLayoutParams(lp);
        }
    }

    private void refreshSign() {
        setSignData(SignManager.getInstance().getSignData());
    }

    /**
     * Acts only when signIcon currently holds an AnimationDrawable; for any other drawable, such
     * as a bitmap loaded for the signed state, it does nothing.
     */
    public void startSignAnim() {
        Drawable drawable = signIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopSignAnim() {
        Drawable drawable = signIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    /**
     * The caller passes the id of the book being played. Nothing happens unless the recommended
     * book is bound with a visible voice tag. A different id stops the animation, and a matching
     * id starts or stops it according to isPlay. The icon is invalidated after each stop so it
     * redraws.
     */
    public void updateVoiceAnim(int bookId, boolean isPlay) {
        if (recBookShown && voiceDrawable != null && voiceTagIcon != null) {
            if (voiceTagIcon.getVisibility() == VISIBLE) {
                Object tag = voiceTagIcon.getTag(R.id.tag_key);
                int tagId = tag instanceof Integer ? (Integer) tag : 0;
                if (tagId != bookId) {
                    //播放动画存在--但是播放的语音ID不一致,取消语音动画
                    voiceDrawable.stopAnim();
                    voiceTagIcon.invalidate();
                } else {
                    if (isPlay) {
                        voiceDrawable.startAnim();
                    } else {
                        voiceDrawable.stopAnim();
                        voiceTagIcon.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Hides the shadow, removes the parent's left margin, the sign button's right margin and the
     * divider's top margin, and gives the parent a translucent white background. The casts require
     * the parent to sit in a FrameLayout, signLayout in a RelativeLayout, and dividerLine in a
     * LinearLayout.
     */
    public void resetMargins() {
        View view = findViewById(R.id.shadow);
        if (view != null)
            view.setVisibility(GONE);

        view = findViewById(R.id.bookshelf_digest_parent);
        if (view != null) {
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) view.getLayoutParams();
            fp.leftMargin = 0;
            view.setLayoutParams(fp);
            view.setBackgroundColor(0xd9ffffff);
        }

        if (signLayout != null) {
            RelativeLayout.LayoutParams signLayoutParams = (RelativeLayout.LayoutParams) signLayout.getLayoutParams();
            signLayoutParams.rightMargin = 0;
            signLayout.setLayoutParams(signLayoutParams);
        }

        if (dividerLine != null) {
            LinearLayout.LayoutParams dividerLineParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
            dividerLineParams.topMargin = 0;
            dividerLine.setLayoutParams(dividerLineParams);
        }
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public TextView getDigestText() {
        return digestText;
    }

    /**
     * Returns the cover view, not recBookLayout.
     */
    public View getRecBookView() {
        return recBookCover;
    }

    public RelativeLayout getCalendarLayout() {
        return calendarLayout;
    }

    public RelativeLayout getRecBookLayout() {
        return recBookLayout;
    }


    public ImageView getDigestMedia() {
        return digestMedia;
    }

    public LinearLayout getSignLayout() {
        return signLayout;
    }

    @Override
    public void onClick(View v) {
        if (null != viewClickListener)
            viewClickListener.onClick(v);
    }

    public TextView getSignText() {
        return signText;
    }

    public TextView getRecBookRead() {
        return recBookRead;
    }

    /**
     * The divider changes only outside free mode, so in free mode it keeps the GONE that
     * updateByFlags set.
     */
    public void setBottomVisibility(int visibility) {
        if (signBottomLayout != null) {
            signBottomLayout.setVisibility(visibility);
        }

        if (dividerLine != null && !FreeControl.getInstance().isCurrentFreeMode()) {
            dividerLine.setVisibility(visibility);
        }

    }

    public void setNeedRefreshRecDes(boolean flag) {
        needRefreshRecDes = flag;
    }

    /**
     * A null data is ignored. The icon and label follow is_signed, and a non-empty buttonText
     * overrides the default string. A show statistic for the bookshelf video position is reported
     * on every call. A custom icon is loaded only in the signed state, and the path stored in the
     * icon's tag keeps an older response from being drawn.
     */
    public void setSignData(final SignData data) {
        if (null == data)
            return;

        if (data.is_signed){
            signText.setText(!TextUtils.isEmpty(data.buttonText)? data.buttonText : APP.getString(R.string.sign_signed));
            signIcon.setImageResource(R.drawable.get_welf);
        }else{
            signIcon.setImageResource(R.drawable.gold_animation);
            signText.setText(!TextUtils.isEmpty(data.buttonText)? data.buttonText : APP.getString(R.string.sign_unsigned));
        }
        signTip.setStrList(data.getTipShowList());
        int index = data.getRewardTipIndex();
        // The tip at the reward index is drawn in a highlight color so it stands out in the
        // scrolling list.
        signTip.setSpecialTextColor(index, getResources().getColor(R.color.barcode_light_on_color));
        StatsHelper.getInstance().reportShow("video_bookshelf");
        signTip.setEventData(data.tipList);
        if (!TextUtils.isEmpty(data.buttonIconUrl) && data.is_signed) {
            String path = FileDownloadConfig.getDownloadFullIconPath(data.buttonIconUrl);
            signIcon.setTag(R.id.bitmap_str_key, path);
            VolleyLoader.getInstance().get(data.buttonIconUrl, path, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapUtil.isRecycled(response.mBitmap)) {
                        return;
                    }
                    if (response.mCacheKey.equals(signIcon.getTag(R.id.bitmap_str_key))) {
                        signIcon.setImageBitmap(response.mBitmap);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }

        // The listener is replaced on each call and captures that data, so clicks resolve the
        // current tip index against the tipList of the latest setSignData. Rapid repeat clicks are
        // dropped, and an index past the list or a null item does nothing.
        signTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.inQuickClick())
                    return;
                List<SignData.TipItem> list = data.tipList;
                int i = signTip.getCurrentIndex();
                if (list == null || i >= list.size()) {
                    return;
                }
                SignData.TipItem tipItem = list.get(i);
                if (tipItem == null) return;
                // Asks AdProxy to play a reward video and notifies SignManager when it replies.
                // The click event is sent even when no proxy could be created.
                if (tipItem.type == SignData.TIP_REWARD_VIDEO) {
                    Proxy proxy = ProxyFactory.createProxy(AdProxy.class);
                    if (proxy != null) {
                        Bundle request = new Bundle();
                        request.putInt("reward_video_action", 100);
                        request.putString("reward_video_position", "video_bookshelf");
                        proxy.transact(request, new Callback() {
                            @Override
                            public void onReply(Bundle reply, Object... objects) {
                                SignManager.getInstance().onRewardVideoFinished();
                            }
                        });
                    }
                    EventMapData event = new EventMapData();
                    event.page_type = "bookshelf";
                    event.page_name = "书架页";
                    event.cli_res_type = "ad";
                    event.cli_res_id = "";
                    event.cli_res_name = "观看视频";

                    // 增加扩展参数
                    HashMap<String, String> extParams = new HashMap<String, String>();
                    ExtParamHelper.addExtParams(extParams, "video_bookshelf");
                    event.ext = extParams;
                    Util.clickEvent(event);
                } else {
                    String url = tipItem.url;
                    // An item with an empty url neither opens anything nor reports a click.
                    if (!TextUtils.isEmpty(url)) {
                        // 添加统计数据
                        Map<String, String> map = new ArrayMap<String, String>();
                        // A resId of "-1" opens through PluginRely and reports a fixed name with
                        // an empty id. Other items open through UrlOpener after URL.appendURLParam
                        // and report their own id and name.
                        if ("-1".equals(tipItem.resId)) {
                            PluginRely.startActivityOrFragment(APP.getCurrActivity(), url, null);
                            map.put("cli_res_id", "");
                            map.put("cli_res_name", "降价提醒");
                        } else {
                            UrlOpener.openUrl(URL.appendURLParam(url),"");
                            map.put("cli_res_id", tipItem.resId);
                            map.put("cli_res_name", tipItem.resName);
                        }
                        map.put("page_type", "digest");
                        map.put("page_name", "书摘");
                        map.put("cli_res_type", "link");
                        BEvent.clickEvent(map, true, null);
                    }
                }
            }
        });
    }

    public void setViewClickListener(OnClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Each flag is tested separately, so one call can refresh both parts, sign first. In free mode
     * FLAG_DIGEST hides the rows without calling refreshDigest, so the recommended book state
     * stays as it was. Outside free mode, titleLayout is set visible before refreshDigest, which
     * may hide it again for the book.
     */
    public void updateByFlags(int flags) {
        if ((flags & SignManager.FLAG_SIGN) == SignManager.FLAG_SIGN) {
            if (!FreeControl.getInstance().isCurrentFreeMode()) {
                dividerLine.setVisibility(VISIBLE);
            } else {
                dividerLine.setVisibility(GONE);
                titleLayout.setVisibility(GONE);
                imageLayout.setVisibility(GONE);
            }
            setBottomVisibility(View.VISIBLE);
            refreshSign();
        }

        if ((flags & SignManager.FLAG_DIGEST) == SignManager.FLAG_DIGEST) {
            if (!FreeControl.getInstance().isCurrentFreeMode()) {
                titleLayout.setVisibility(VISIBLE);
                dividerLine.setVisibility(VISIBLE);
                refreshDigest();
            } else {
                dividerLine.setVisibility(GONE);
                titleLayout.setVisibility(GONE);
                imageLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * The fixed block fields identify the daily recommendation booth, and only the button name
     * varies between calls.
     */
    public void reportBtnClick(String btnName) {
        EventMapData data = new EventMapData();
        data.page_type = "bookshelf";
        data.page_name = "书架";
        data.cli_res_type = "btn";
        data.cli_res_id = "";
        data.cli_res_name = btnName;
        data.cli_res_pos = "";
        data.block_type = "booth";
        data.block_name = "每日推荐位";
        data.block_id = "booth_id";
        data.block_pos = "";
        data.station_uid = "S155487983905424";
        Util.clickEvent(data);
    }

    /**
     * Reports against the same booth as reportBtnClick, but as a book resource carrying its id and
     * name.
     */
    public void reportBookClick(int bookId, String bookName) {
        EventMapData data = new EventMapData();
        data.page_type = "bookshelf";
        data.page_name = "书架";
        data.cli_res_type = "bk";
        data.cli_res_id = String.valueOf(bookId);
        data.cli_res_name = bookName;
        data.cli_res_pos = "";
        data.block_type = "booth";
        data.block_name = "每日推荐位";
        data.block_id = "booth_id";
        data.block_pos = "";
        data.station_uid = "S155487745496629";
        Util.clickEvent(data);
    }
}
