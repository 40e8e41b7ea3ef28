/*
 * Builds, in code, one row for a book: a cover with an overlay mask, a title, a description, a
 * rank label at the top right, and a completion label and add-to-shelf text button along the
 * cover's bottom edge. All of these sit in a RelativeLayout held by this vertical LinearLayout.
 * The child views are public, so callers fill in text and images directly. updateStyle stores the
 * text color and alpha that updateAddShelfColor reads, and setAddShelf reuses those stored values,
 * so calling updateStyle first gives the shelf button its intended tint.
 */
package com.torbedor.iReader.chaprec;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.batch.ui.view.BookCoverView;
import com.torbedor.iReader.tools.Util;

public class ChapterRecBookLayout extends LinearLayout {
    /**
     * These sizes are converted once, when the class loads, and are shared by every instance.
     * paddingRight is zero, so right-aligned children get no inset beyond this layout's own
     * horizontal padding.
     */
    private static int paddingLeft = Util.dipToPixel2(8);
    private static int paddingRight = Util.dipToPixel2(0);
    private static int paddingVertical = Util.dipToPixel2(12);
    private static int coverRightMargin = Util.dipToPixel2(12);
    private static int coverWidth = Util.dipToPixel2(80);
    private static int coverHeight =  Util.dipToPixel2(107);
    private static int smallSpacing = Util.dipToPixel2(3);
    private static int horizontalPadding = Util.dipToPixel2(15);

    /**
     * These colors apply until updateStyle runs; it replaces the title and description colors with
     * ones derived from its textColor argument.
     */
    private static int bookNameColor =  0xFF181A22;
    private static int descColor =  0x59181A22;
    private static int highlightColor = 0xFFF36A11;

    public RelativeLayout container;
    public TextView rankText;
    public BookCoverView bookCover;
    private View coverMask;

    public TextView bookName;
    public TextView bookDesc;

    public TextView completeLabel;
    public TextView addShelfButton;

    private boolean addShelf;

    /**
     * textColor and alpha stay at 0 until updateStyle stores them, and updateAddShelfColor reads
     * both.
     */
    private int textColor;
    private float alpha;

    public ChapterRecBookLayout(Context context) {
        this(context, null);
    }

    public ChapterRecBookLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only horizontal padding is set here; all content lives in the single container child that
     * initViews builds.
     */
    public ChapterRecBookLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        initViews(context);
    }

    private void initViews(Context context) {

        Resources resources = getResources();

        // The null check lets the build run only once per instance, so children are never added
        // twice.
        if(container == null) {
            container = new RelativeLayout(context);
            // Clipping is turned off so children, such as the cover with its shadow background,
            // can draw past their own bounds and the padding.
            container.setClipChildren(false);
            container.setClipToPadding(false);
            container.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


            // The fixed size keeps every cover the same footprint whatever the image, and the
            // right margin separates it from the text column.
            RelativeLayout.LayoutParams coverLp = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
            coverLp.rightMargin = coverRightMargin;
            bookCover = new BookCoverView(context);
            bookCover.setId(R.id.id_book_cover);

            bookCover.setNeedShadowBg(true);
            bookCover.setRadius(true, Util.dipToPixel2(6));
            container.addView(bookCover, coverLp);

            // The mask uses the cover's layout params, so it lies over the cover at the same size
            // and place, with the same 6dp corner radius. It stays hidden until updateStyle is
            // passed isTwilight true.
            coverMask = new View(context);
            coverMask.setBackgroundColor(0xA5000000);
            coverMask.setBackground(Util.getShapeRoundBg(0,0,Util.dipToPixel2(6), Color.parseColor("#A5000000")));
            coverMask.setVisibility(View.INVISIBLE);
            container.addView(coverMask, coverLp);




            /** 阅读榜榜单排名 */
            rankText = new TextView(context);
            // This id is needed because bookName's LEFT_OF rule refers to it; the rank text itself
            // is not set here.
            rankText.setId(R.id.tv_rank);
            rankText.setMaxLines(1);
            rankText.setEllipsize(TextUtils.TruncateAt.END);
            rankText.setTextColor(0xFFFF6F2D);
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams rankLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rankLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container.addView(rankText, rankLp);




            bookName = new TextView(context);
            bookName.setId(R.id.id_tv_book_name);
            bookName.setMaxLines(1);
            bookName.setEllipsize(TextUtils.TruncateAt.END);
            bookName.setTextColor(bookNameColor);
            bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            RelativeLayout.LayoutParams bookNameLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title sits between the cover and the rank label, so a long title ends in an
            // ellipsis instead of running under the rank.
            bookNameLp.addRule(RelativeLayout.RIGHT_OF, bookCover.getId());
            bookNameLp.addRule(RelativeLayout.LEFT_OF, rankText.getId());
            bookNameLp.rightMargin = Util.dipToPixel2(5);
            container.addView(bookName, bookNameLp);

            bookDesc = new TextView(context);
            bookDesc.setId(R.id.id_book_desc);
            bookDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            bookDesc.setTextColor(descColor);
            bookDesc.setMaxLines(2);
            bookDesc.setLineSpacing(0, 1.3f);
            bookDesc.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams bookDescLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Being below the title and right of the cover, the description starts under the
                // title's left edge and is cut to two lines.
                bookDescLp.addRule(RelativeLayout.BELOW, bookName.getId());
                bookDescLp.addRule(RelativeLayout.RIGHT_OF, bookCover.getId());
                bookDescLp.topMargin = Util.dipToPixel(context, 5);
            container.addView(bookDesc, bookDescLp);

            addShelfButton = new TextView(context);
            addShelfButton.setId(R.id.add_book);
            addShelfButton.setText("加入书架");
            addShelfButton.setTextColor(0x59FF6F2D);
            addShelfButton.setPadding(Util.dipToPixel2(10), 0, Util.dipToPixel2(10), 0);
            addShelfButton.setGravity(Gravity.CENTER);
            // The 22dp height pairs with the 11dp corner radius set in updateStyle: half the
            // height, so both ends come out fully round.
            RelativeLayout.LayoutParams addBtnLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Util.dipToPixel2(22));
            addBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Aligning to the cover's bottom puts this button and completeLabel on one row at the
            // foot of the cover.
            addBtnLp.addRule(RelativeLayout.ALIGN_BOTTOM, bookCover.getId());
            addBtnLp.leftMargin = Util.dipToPixel2(2);
            container.addView(addShelfButton, addBtnLp);

            completeLabel = new TextView(context);
            completeLabel.setId(R.id.iv_complete);
            completeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            completeLabel.setTextColor(resources.getColor(R.color.color_59181A22));
            completeLabel.setEllipsize(TextUtils.TruncateAt.END);
            completeLabel.setMaxLines(1);
            RelativeLayout.LayoutParams completeLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel2(22));
            completeLp.addRule(RelativeLayout.RIGHT_OF, bookCover.getId());
            completeLp.addRule(RelativeLayout.ALIGN_BOTTOM, bookCover.getId());
            // LEFT_OF the button keeps the label from overlapping it; when space runs short the
            // label ellipsizes.
            completeLp.addRule(RelativeLayout.LEFT_OF, addShelfButton.getId());
            container.addView(completeLabel, completeLp);

        }
    }

    /**
     * If the book is already added, the text is textColor at 0.35 alpha. Otherwise it uses the
     * fixed orange value: alpha 1 gives 0.65, and alpha 0.5 gives 0.35, since only values above
     * 0.65 pick the stronger tint.
     */
    private void updateAddShelfColor() {
        if(addShelf) {
            addShelfButton.setTextColor(Util.getAlphaColor(0.35f, textColor));
        } else {
            addShelfButton.setTextColor(Util.getAlphaColor(alpha > 0.65f ? 0.65f : 0.35f, 0xFFFF6F2D));
        }
    }

    /**
     * The alpha argument drives the rank label's tint, the button background and the shelf text,
     * while the title, description and completion label follow textColor.
     */
    public void updateStyle(boolean isTwilight, float alpha, int textColor) {
        this.textColor = textColor;
        this.alpha = alpha;

        bookName.setTextColor(textColor);
        bookDesc.setTextColor(Util.getAlphaColor(0.65f, textColor));

        completeLabel.setTextColor(Util.getAlphaColor(0.65f, textColor));

        rankText.setTextColor(Util.getAlphaColor(alpha, 0xFFFF6F2D));

        // This is an exact float comparison. Only an alpha of precisely 1 picks the light opaque
        // background; any other value, even 0.99, gets the translucent one.
        if(alpha == 1) {
            addShelfButton.setBackgroundDrawable(Util.getShapeRoundBg(1, Color.parseColor("#FDF0EB"), Util.dipToPixel2(11), Color.parseColor("#FDF0EB")));
        } else {
            addShelfButton.setBackgroundDrawable(Util.getShapeRoundBg(1, Color.parseColor("#0DFFFFFF"), Util.dipToPixel2(11), Color.parseColor("#08FFFFFF")));
        }

        if(isTwilight) {
            coverMask.setVisibility(View.VISIBLE);
        } else {
            coverMask.setVisibility(View.INVISIBLE);
        }

        // This runs last so the button text uses the textColor and alpha stored above.
        updateAddShelfColor();

    }

    /**
     * Changing shelf state only retints the button text; its label stays as set in initViews.
     */
    public void setAddShelf(boolean addShelf) {
        this.addShelf = addShelf;
        updateAddShelfColor();
    }
}
