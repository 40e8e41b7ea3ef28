/*
 * Checks that LoadingView draws an arc whose start angle and sweep follow its animation's progress
 * and whose stroke is 3 dp. A Canvas subclass records each drawArc call with its oval's left edge,
 * start, sweep and stroke width.
 */
package com.torbedor.ad.ui.video;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void drawsTheArcThatTheAnimationDrives() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        List<float[]> arcs = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                arcs.add(new float[]{oval.left, start, sweep, paint.getStrokeWidth()});
            }
        };
        ((LoadingView.LoadingAnimation) view.getLoadingAnimation()).applyTransformation(0.25f, null);
        view.draw(canvas);
        ((LoadingView.LoadingAnimation) view.getLoadingAnimation()).applyTransformation(0.75f, null);
        view.draw(canvas);

        // The stroke is 3 dp rounded to whole pixels; the oval's left edge equals the stroke, so
        // the arc is inset by one stroke width.
        int stroke = Math.round(3 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        assertEquals(2, arcs.size());
        assertEquals(stroke, arcs.get(0)[0], 0.01);
        assertEquals(360f, arcs.get(0)[1], 0.01);
        assertEquals(150f, arcs.get(0)[2], 0.01);
        assertEquals(300f, arcs.get(1)[1], 0.01);
        assertEquals(-150f, arcs.get(1)[2], 0.01);
        assertEquals(stroke, arcs.get(1)[3], 0.01);
    }
}
