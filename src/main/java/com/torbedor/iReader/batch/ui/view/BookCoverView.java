/*
 * Draws a placeholder book cover in code: an anti-aliased rounded rectangle in a fixed cover
 * colour, with a translucent dark copy under it, shifted down and right, when the shadow is set.
 * Each setter stores its value and invalidates, and onDraw reads the fields with one shared Paint
 * and RectF.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A book cover: a cover-coloured card, with rounded corners when set and a shadow under it when asked. */
public class BookCoverView extends View {

    private static final int SHADOW = 0x33000000;
    private static final int COVER = 0xFFB8C4D6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean needShadowBg;
    private boolean round;
    private int radius;

    public BookCoverView(Context context) {
        super(context);
    }

    public void setNeedShadowBg(boolean needShadowBg) {
        this.needShadowBg = needShadowBg;
        invalidate();
    }

    public void setRadius(boolean round, int radius) {
        this.round = round;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius applies only when round is true; a radius of 0 draws square corners.
        float r = round ? radius : 0;
        // The shadow offset is a fortieth of the height, doubled downward. For example, a view 400
        // px high and 300 wide gives shadow 10, a shadow rect of (10,20,300,400) and a cover of
        // (0,0,290,380).
        float shadow = needShadowBg ? getHeight() / 40f : 0;
        if (needShadowBg) {
            paint.setColor(SHADOW);
            rect.set(shadow, shadow * 2, getWidth(), getHeight());
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setColor(COVER);
        rect.set(0, 0, getWidth() - shadow, getHeight() - shadow * 2);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
