/*
 * Checks that VerticalViewPager turns the page on a vertical drag, and that its
 * VerticalPageTransformer maps a page's position onto the vertical axis. A three-page adapter adds
 * plain views to the container and removes them on destroy. The pager is laid out at 400 by 800
 * before the drag.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {

    @Test
    public void verticalDragTurnsThePageAndPagesMoveVertically() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        VerticalViewPager pager = new VerticalViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
        });
        // The 400 by 800 size is what the drag distances and transform values below are measured
        // against; idling the looper lets layout finish before the touches.
        activity.setContentView(pager, new FrameLayout.LayoutParams(400, 800));
        ShadowLooper.idleMainLooper();

        // The finger moves from y 720 to 80 in ten 64-pixel steps 20 ms apart with x fixed, an
        // upward swipe of 640 pixels over 400 ms, which leaves the pager on page 1.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 720, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 200, 720 - 64 * i, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 200, 80, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        View page = new View(activity);
        // At position 0.5 on a 400 by 800 page the transformer gives translationX -200, minus
        // width times position, and translationY 400, height times position.
        page.layout(0, 0, 400, 800);
        pager.new VerticalPageTransformer().transformPage(page, 0.5f);
        assertEquals(-200f, page.getTranslationX(), 0.01);
        assertEquals(400f, page.getTranslationY(), 0.01);
    }
}
