package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image clipped to a circle (type 1) or to a rectangle with rounded corners (type 2). */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;

    private static int sBoderShadowWidth;

    private int type;
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** The corner radius of every rounded image. */
    public static void setBoderShadowWidth(int width) {
        sBoderShadowWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type == TYPE_CIRCLE || type == TYPE_ROUND) {
            clip.reset();
            RectF r = new RectF(0, 0, getWidth(), getHeight());
            float radius = type == TYPE_CIRCLE ? Math.min(r.width(), r.height()) / 2 : sBoderShadowWidth;
            clip.addRoundRect(r, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
