/*
 * A ViewPager that pages vertically. Each touch event reaches ViewPager as a copy with x and y
 * swapped and rescaled, so a vertical drag reads as a horizontal one. The page transformer,
 * installed by both constructors, cancels ViewPager's horizontal slide and moves pages along y
 * instead.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            // Only pages within [-1,1] are moved
            if (position >= -1 && position <= 1) {
                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);
                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                // Example for a 400x800 page at position 0.5: translationX is -200, cancelling the
                // half-width horizontal offset, and translationY is 400, placing the page half a
                // page below.
                view.setTranslationY(yPosition);
            }

        }

    }

    public VerticalViewPager(@NonNull Context context) {
        super(context);
        setPageTransformer(false, new VerticalPageTransformer());
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());

    }

    /**
     * Changes the given event in place and returns it, so callers pass a copy. Each coordinate
     * becomes the same fraction of the other axis: in a 400x800 view, a touch at (300, 200)
     * becomes (200/800*400, 300/400*800) = (100, 600).
     */
    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth() *1.0f;
        float height = getHeight() *1.0f;
        //Change action location
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swaps a copy so the caller's event keeps its original coordinates, then recycles it.
        MotionEvent copy = swapTouchEvent(MotionEvent.obtain(ev));
        boolean intercepted = super.onInterceptTouchEvent(copy);
        copy.recycle();
        return intercepted;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // As in onInterceptTouchEvent, only the swapped copy reaches ViewPager and ev keeps its
        // coordinates.
        MotionEvent copy = swapTouchEvent(MotionEvent.obtain(ev));
        boolean handled = super.onTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
