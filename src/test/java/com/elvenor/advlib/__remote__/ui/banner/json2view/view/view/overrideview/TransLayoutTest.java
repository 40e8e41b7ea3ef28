/*
 * Tests two layouts that switch from a default view to a complete view when their key matches.
 * views() adds a visible default view and a hidden complete view to the layout. ViewTransLayout
 * compares its key with the stored sp_last_bidding_click_task value and, on transCommonView,
 * stores its own key there. TaskCenterTransLayout switches on an InciteObservable message with
 * code 119 that carries its key, or on a matching stored sp_last_complete_task value.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.overrideview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenor.advlib.__remote__.framework.PreferenceStore;
import com.elvenor.advlib.__remote__.ui.incite.InciteMessage;
import com.elvenor.advlib.__remote__.ui.incite.InciteObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransLayoutTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * The default view comes first and the complete view second and hidden, so a swap shows as the
     * default turning GONE and the complete turning VISIBLE.
     */
    private View[] views(FrameLayout layout) {
        View def = new View(activity), done = new View(activity);
        done.setVisibility(View.GONE);
        layout.addView(def);
        layout.addView(done);
        return new View[]{def, done};
    }

    @Test
    public void viewTransLayoutSwapsOnStoredKeyAndStoresItsKey() {
        // The key is stored before setAdViewKey, which compares at that call: other leaves the
        // default shown, and k1 swaps at once.
        PreferenceStore.putString("sp_last_bidding_click_task", "k1");
        ViewTransLayout layout = new ViewTransLayout(activity);
        View[] v = views(layout);
        layout.setDefView(v[0]);
        layout.setCompleteView(v[1]);
        layout.setAdViewKey("other");
        assertEquals(View.VISIBLE, v[0].getVisibility());

        layout.setAdViewKey("k1");
        assertEquals(View.GONE, v[0].getVisibility());
        assertEquals(View.VISIBLE, v[1].getVisibility());

        ViewTransLayout second = new ViewTransLayout(activity);
        View[] w = views(second);
        second.setDefView(w[0]);
        second.setCompleteView(w[1]);
        second.setAdViewKey("k2");
        // transCommonView on the second layout writes its key, k2, into the stored value.
        second.transCommonView();
        assertEquals("k2", PreferenceStore.getString("sp_last_bidding_click_task", ""));
        // once swapped, the first no longer changes
        v[0].setVisibility(View.VISIBLE);
        layout.transCommonView();
        assertEquals(View.VISIBLE, v[0].getVisibility());
    }

    @Test
    public void taskCenterTransLayoutSwapsOnMessage119WithItsKey() {
        TaskCenterTransLayout layout = new TaskCenterTransLayout(activity);
        View[] v = views(layout);
        layout.setDefView(v[0]);
        layout.setCompleteView(v[1]);
        layout.setAdViewKey("task");
        // The layout is attached before the posts; a message with another code or carrying another
        // key leaves the default visible.
        activity.setContentView(layout);

        InciteObservable.getInstance().post(new InciteMessage(120, "task"));
        InciteObservable.getInstance().post(new InciteMessage(119, "other"));
        assertEquals(View.VISIBLE, v[0].getVisibility());
        InciteObservable.getInstance().post(new InciteMessage(119, "task"));
        assertEquals(View.GONE, v[0].getVisibility());
        assertEquals(View.VISIBLE, v[1].getVisibility());
        // After the swap, no observers remain on the observable.
        assertEquals(0, InciteObservable.getInstance().countObservers());
    }

    @Test
    public void taskCenterTransLayoutSwapsOnStoredKeyWhenAttached() {
        // The stored key already matches, so setAdViewKey swaps at once, although this layout is
        // never added to a window.
        PreferenceStore.putString("sp_last_complete_task", "done");
        TaskCenterTransLayout layout = new TaskCenterTransLayout(activity);
        View[] v = views(layout);
        layout.setDefView(v[0]);
        layout.setCompleteView(v[1]);
        layout.setAdViewKey("done");
        assertEquals(View.GONE, v[0].getVisibility());
    }
}
