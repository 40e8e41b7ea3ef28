/*
 * Draws three vertical bars along the bottom of its bounds, each height a fraction of the bounds
 * height taken from the current row of FRAMES. startAnim posts this Runnable on the host view.
 * Each run advances one frame, redraws and reposts itself 150 ms later until stopAnim clears the
 * running flag and removes the callback.
 */
package anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Three sound bars; while animating they step through heights on the host view's clock. */
public class VoiceAnimDrawable extends Drawable implements Runnable {

    /**
     * Each row is one frame; its three values are the heights of the left, middle and right bars
     * as fractions of the bounds height.
     */
    private static final float[][] FRAMES = {{0.4f, 1f, 0.6f}, {0.8f, 0.5f, 1f}, {1f, 0.7f, 0.4f}, {0.6f, 0.4f, 0.8f}};

    private final ImageView host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;
    private boolean running;

    public VoiceAnimDrawable(ImageView host, float scale) {
        this.host = host;
        paint.setColor(0xFFE8554E);
        // The stroke is 2 * scale dp in pixels, e.g. scale 1 at density 3 gives 6 px.
        paint.setStrokeWidth(2 * scale * host.getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        // This guard keeps a second start from posting a second loop, which would double the frame
        // rate.
        if (running) return;
        running = true;
        host.post(this);
    }

    public void stopAnim() {
        running = false;
        host.removeCallbacks(this);
        // Resetting to frame 0 makes a stopped drawable show the first row's heights.
        frame = 0;
        invalidateSelf();
    }

    @Override
    public void run() {
        if (!running) return;
        // Cycles 0, 1, 2, 3, 0 and so on.
        frame = (frame + 1) % FRAMES.length;
        invalidateSelf();
        host.postDelayed(this, 150);
    }

    @Override
    public void draw(Canvas canvas) {
        float w = getBounds().width(), h = getBounds().height();
        for (int i = 0; i < 3; i++) {
            // Bars sit at 1/4, 1/2 and 3/4 of the width, e.g. width 40 from left 0 gives x = 10,
            // 20, 30. Each bar grows upward from the bottom edge.
            float x = getBounds().left + w * (i + 1) / 4f;
            canvas.drawLine(x, getBounds().bottom, x, getBounds().bottom - h * FRAMES[frame][i], paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
