/*
 * Clips the image to a rounded rectangle before ImageView draws it. onDraw picks the radius by
 * type: half the shorter side for type 1, the static radius shared by all type-2 views, or the
 * view's own cornerRadius otherwise. A radius of 0 or less draws without clipping.
 */
package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners, or by type to a circle (1) or to corners of the shared radius (2). */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;

    private static int sRoundRadius;

    private int type;
    private int cornerRadius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** The corner radius of every image of type 2. */
    public static void setRoundRadius(int radius) {
        // Existing views are not invalidated; they pick up the new radius on their next draw.
        sRoundRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100 by 60 view of type 1 gets radius 30, which gives rounded ends; the result is a
        // circle only when the view is square.
        int radius = type == TYPE_CIRCLE ? Math.min(getWidth(), getHeight()) / 2 : type == TYPE_ROUND ? sRoundRadius : cornerRadius;
        if (radius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // The clip applies only to super.onDraw, so the background, drawn before onDraw, stays
            // unclipped.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
