/*
 * Checks that AwakenQuietlyActivity adds no content of its own and that, once an
 * IAwakenQuietlyActivityWrapper is registered in ServiceManager, it passes itself to that wrapper
 * during setup.
 */
package com.telrono.advlib.ui.front;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.telrono.advlib.core.IAwakenQuietlyActivityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import service.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AwakenQuietlyActivityTest {

    @Test
    public void runsTheRegisteredWrapperElseStaysEmpty() {
        AwakenQuietlyActivity empty = Robolectric.setupActivity(AwakenQuietlyActivity.class);
        assertEquals(0, ((ViewGroup) empty.findViewById(android.R.id.content)).getChildCount());

        List<FragmentActivity> created = new ArrayList<>();
        // created::add serves as the wrapper and records each activity handed to it; only the
        // activity set up after registration is recorded, and it is the same object.
        ServiceManager.getInstance().registerService(IAwakenQuietlyActivityWrapper.class, created::add);
        AwakenQuietlyActivity activity = Robolectric.setupActivity(AwakenQuietlyActivity.class);
        assertEquals(1, created.size());
        assertSame(activity, created.get(0));
    }
}
