/*
 * Puts single custom controls into plain Robolectric activities and feeds them the state or input
 * they react to: a stored preference, a posted message, progress values, a synthetic drag or a
 * fixed animation time. Each method builds its own activity and ends by calling Screen.show, which
 * prints the view tree and saves a PNG under the given name. dragUp builds a complete touch
 * gesture from the view's current size, so the view must already be laid out.
 */
package com.melretra.sh.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.framework.PreferenceStore;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.TaskCenterTransLayout;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.VerticalViewPager;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.ViewTransLayout;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview.VoteResultView;
import com.elvenor.advlib.__remote__.ui.incite.InciteMessage;
import com.elvenor.advlib.__remote__.ui.incite.InciteObservable;
import com.torbedor.ad.ui.video.LoadingView;

import org.robolectric.Robolectric;

/** Shows a control in a plain activity, with input made here. */
public class Controls {

    static Activity host(View content) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Replaces whatever content the fresh activity has with the given view.
        activity.setContentView(content);
        return activity;
    }

    /**
     * Gives every control in this class the same kind of label: centered 20-unit text on a solid
     * background of the given color.
     */
    static TextView text(Activity a, String s, int color) {
        TextView t = new TextView(a);
        t.setText(s);
        t.setTextSize(20);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(color);
        return t;
    }

    static void viewTransLayout() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // The key is stored before the layout is created and before setAdViewKey is given the same
        // value, so the layout already sees a matching stored key.
        PreferenceStore.putString("sp_last_bidding_click_task", "task-42");
        ViewTransLayout layout = new ViewTransLayout(a);
        View def = text(a, "Click the ad to finish the task", Color.LTGRAY);
        View done = text(a, "Task complete", Color.GREEN);
        // The complete view starts hidden, so only the default view shows until the layout changes
        // visibility itself.
        done.setVisibility(View.GONE);
        layout.addView(def);
        layout.addView(done);
        layout.setDefView(def);
        layout.setCompleteView(done);
        a.setContentView(layout);
        System.out.println("stored key task-42; setAdViewKey(task-42)");
        layout.setAdViewKey("task-42");
        Screen.show(a, "ViewTransLayout");
    }

    static void taskCenterTransLayout() {
        Activity a = Robolectric.setupActivity(Activity.class);
        TaskCenterTransLayout layout = new TaskCenterTransLayout(a);
        View def = text(a, "Task: watch a video", Color.LTGRAY);
        View done = text(a, "Task complete", Color.GREEN);
        done.setVisibility(View.GONE);
        layout.addView(def);
        layout.addView(done);
        layout.setDefView(def);
        layout.setCompleteView(done);
        // The key is set before the message carrying the same key is posted, and screenshots are
        // taken before and after the post.
        layout.setAdViewKey("video-task");
        a.setContentView(layout);
        Screen.show(a, "TaskCenterTransLayout-before");
        System.out.println("InciteMessage(119, video-task) posted");
        InciteObservable.getInstance().post(new InciteMessage(119, "video-task"));
        Screen.show(a, "TaskCenterTransLayout");
    }

    static void voteResultView() {
        Activity a = Robolectric.setupActivity(Activity.class);
        LinearLayout column = new LinearLayout(a);
        column.setOrientation(LinearLayout.VERTICAL);
        float[] progress = {0.4f, 0.75f};
        for (float p : progress) {
            // The label comes from the same value: 0.75f gives "Vote 75%" and 0.4f gives "Vote
            // 40%", because the cast truncates.
            column.addView(text(a, "Vote " + (int) (p * 100) + "%", Color.WHITE));
            VoteResultView vote = new VoteResultView(a);
            vote.setColor(Color.LTGRAY, Color.rgb(255, 120, 0));
            vote.setProgress(p);
            // Each bar gets a fixed 600 by 60 pixel size, so the two bars can be compared
            // directly.
            column.addView(vote, new LinearLayout.LayoutParams(600, 60));
        }
        a.setContentView(column);
        Screen.show(a, "VoteResultView");
    }

    static void verticalViewPager() {
        Activity a = Robolectric.setupActivity(Activity.class);
        final VerticalViewPager pager = new VerticalViewPager(a);
        final int[] colors = {Color.rgb(255, 200, 200), Color.rgb(200, 255, 200), Color.rgb(200, 200, 255)};
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return colors.length; }
            // Pages are their own keys: instantiateItem returns the added view, and destroyItem
            // removes the same object.
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = text(a, "Page " + (position + 1), colors[position]);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
        });
        // The fixed 400 by 800 size gives dragUp a known height to work from.
        a.setContentView(pager, new FrameLayout.LayoutParams(400, 800));
        Screen.show(a, "VerticalViewPager-before");
        dragUp(pager);
        System.out.println("dragged up: current page " + (pager.getCurrentItem() + 1));
        Screen.show(a, "VerticalViewPager");
    }

    /** A vertical drag from near the bottom to near the top, as a finger makes it. */
    static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the view, and the drag runs down the horizontal middle; an
        // unmeasured view has height 0, which puts every point at y 0.
        float x = view.getWidth() / 2f, h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart each step 8% of the height upward: i = 10 reaches 0.9 - 0.8 =
            // 0.1 of the height at t + 200 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.9f - 0.08f * i), 0));
        }
        // The finger lifts at the same 10% point as the last move, 200 ms after it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
    }

    static void loadingView() {
        Activity a = Robolectric.setupActivity(Activity.class);
        FrameLayout frame = new FrameLayout(a);
        frame.setBackgroundColor(Color.DKGRAY);
        LoadingView loading = new LoadingView(a);
        frame.addView(loading, new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        a.setContentView(frame);
        Screen.show(a, "LoadingView-start");
        loading.restartAnimation();
        ((LoadingView.LoadingAnimation) loading.getLoadingAnimation()).applyTransformation(0.4f, null);
        loading.clearAnimation(); // drawn with its running animation, the view would be back at time 0
        System.out.println("animation at 0.4: the arc sweeps 240 degrees");
        Screen.show(a, "LoadingView");
    }
}
