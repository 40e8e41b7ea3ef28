package com.torbedor.ad.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import display.DisplayUtil;

public class LoadingView extends View {

    private Paint paint;
    private RectF arcRect;

    private LoadingAnimation animation;
    private int strokeWidth;
    private float progress;

    public LoadingView(Context context) {
        super(context);
        animation = new LoadingAnimation();
        strokeWidth = DisplayUtil.dipToPixel(getContext(), 3);

        paint = new Paint();
        // Alpha 0xAA gives translucent white.
        paint.setColor(0xAAFFFFFF);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

    }

    public Animation getLoadingAnimation() {
        return animation;
    }

    public void restartAnimation() {
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas turns once per animation cycle about the view centre, on top of the arc's own
        // growth.
        canvas.rotate(progress * 360, getWidth() / 2, getHeight() / 2);
        // The first half grows the sweep from 0 to 300 degrees (600 * 0.5). The second half
        // shrinks it back from the 300 degree mark: at progress 0.75 the sweep is -150.
        if (progress < 0.5) {
            canvas.drawArc(arcRect, 360, 600 * progress, false, paint);
        } else {
            canvas.drawArc(arcRect, 300, -600 * (1 - progress), false, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the stroke width so the stroke is not clipped at the view edges.
        arcRect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
    }

    public class LoadingAnimation extends Animation {

        private LoadingAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // progress runs 0 to 1 per cycle and drives onDraw.
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set here rather than in the constructor so every start repeats forever, at 1.5 s per
            // cycle.
            setFillAfter(true);
            setRepeatMode(RESTART);
            setRepeatCount(Animation.INFINITE);
            setDuration(1500);
        }
    }
}
