/*
 * Sizes a cover image from a given height: the width is the height times ratioW over ratioH, which
 * is 100:133 unless setWH changes it. Until setHeight gives a positive height, the normal
 * ImageView measuring applies.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A book cover: its height is set, its width follows the cover's width-to-height ratio. */
public class BookCoverImageView extends ImageView {

    private int ratioW = 100;
    private int ratioH = 133;
    private int coverHeight;

    public BookCoverImageView(Context context) {
        super(context);
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWH(int w, int h) {
        ratioW = w;
        ratioH = h;
        requestLayout();
    }

    public void setHeight(int height) {
        coverHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (coverHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Integer math truncates: a height of 266 at 100:133 gives a width of 200, and a height of
        // 100 gives 75. The measure specs are ignored here.
        setMeasuredDimension(coverHeight * ratioW / ratioH, coverHeight);
    }
}
