/*
 * Draws a horizontal bar with fully rounded ends. The background colour fills the whole view and
 * the progress colour fills a left-aligned share of the width. setProgress only stores the value
 * without invalidating, so it appears on the next draw.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class VoteResultView extends View {

    private Paint mProgressPaint;
    private Paint mBgPaint;
    /**
     * Fraction of the width to fill: 0.4 on a 200px-wide view fills 80px. Larger values are cut
     * off by the rounded clip, and values of zero or below draw no progress.
     */
    private float mProgress;

    public VoteResultView(Context context) {
        super(context);
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);
        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setAntiAlias(true);
    }


    public void setColor(int bgColor, int progressColor) {
        mBgPaint.setColor(bgColor);
        mProgressPaint.setColor(progressColor);
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        RectF bounds = new RectF(0, 0, width, height);
        // save and restore keep the rounded clip to this draw only.
        canvas.save();
        Path path = new Path();
        // A radius of half the height makes each end a semicircle; the division is on ints, so a
        // height of 25 gives radius 12.
        path.addRoundRect(bounds, height/2, height/2, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawRect(bounds,mBgPaint);
        if (mProgress > 0){
            RectF progressRect = new RectF(0, 0, width*mProgress, height);
            canvas.drawRect(progressRect,mProgressPaint);
        }
        canvas.restore();
    }
}
