/*
 * Checks that VoteResultView draws a full-size bar in the first colour and then, when progress is
 * above zero, a second rectangle in the second colour whose width is progress times the view's
 * width. A Canvas subclass captures each drawRect call.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoteResultViewTest {

    @Test
    public void drawsBarThenProgressInTheirColours() {
        VoteResultView view = new VoteResultView(RuntimeEnvironment.getApplication());
        view.setColor(Color.GRAY, Color.RED);
        view.setProgress(0.4f);
        view.layout(0, 0, 200, 20);
        List<RectF> rects = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The rect is copied on record so that later changes to the passed object cannot alter
        // what was captured.
        view.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                rects.add(new RectF(rect));
                colors.add(paint.getColor());
            }
        });
        assertEquals(2, rects.size());
        assertEquals(new RectF(0, 0, 200, 20), rects.get(0));
        // Progress 0.4 of a 200-wide view gives a progress rect 80 wide from the left edge.
        assertEquals(new RectF(0, 0, 80, 20), rects.get(1));
        assertEquals(Color.GRAY, (int) colors.get(0));
        assertEquals(Color.RED, (int) colors.get(1));

        rects.clear();
        view.setProgress(0);
        view.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                rects.add(rect);
            }
        });
        // At progress 0 only the background rectangle is drawn.
        assertEquals(1, rects.size());
    }
}
