/*
 * Checks how ChapterRecBookLayout colours its texts, mask and add-to-shelf button through
 * updateStyle and setAddShelf. Derived colours keep the RGB of the given colour and replace the
 * alpha byte, and the rank colour's alpha scales with the alpha argument.
 */
package com.torbedor.iReader.chaprec;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterRecBookLayoutTest {

    @Test
    public void styleSetsTextColoursMaskAndButtonBackground() {
        ChapterRecBookLayout layout = new ChapterRecBookLayout(RuntimeEnvironment.getApplication());
        // The mask is the container's second child; it stays INVISIBLE until updateStyle is called
        // with its first argument true.
        View mask = layout.container.getChildAt(1);
        assertEquals(View.INVISIBLE, mask.getVisibility());
        assertEquals(0x59181A22, layout.completeLabel.getCurrentTextColor());

        layout.updateStyle(false, 1f, 0xFF102030);
        assertEquals(0xFF102030, layout.bookName.getCurrentTextColor());
        // The secondary texts reuse the RGB of 0xFF102030 with alpha 0xA6 instead of 0xFF.
        assertEquals(0xA6102030, layout.bookDesc.getCurrentTextColor());
        assertEquals(0xA6102030, layout.completeLabel.getCurrentTextColor());
        assertEquals(0xFFFF6F2D, layout.rankText.getCurrentTextColor());
        assertEquals(0xFFFDF0EB, ((GradientDrawable) layout.addShelfButton.getBackground()).getColor().getDefaultColor());

        layout.updateStyle(true, 0.99f, 0xFFEEEEEE);
        assertEquals(View.VISIBLE, mask.getVisibility());
        // An alpha of 0.99 scales the rank colour's 0xFF alpha to 252.45, truncated to 252, which
        // is 0xFC.
        assertEquals(0xFCFF6F2D, layout.rankText.getCurrentTextColor());
        assertEquals(0x08FFFFFF, ((GradientDrawable) layout.addShelfButton.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void addShelfColourFollowsShelfStateAndAlpha() {
        ChapterRecBookLayout layout = new ChapterRecBookLayout(RuntimeEnvironment.getApplication());
        layout.setAddShelf(true);
        assertEquals(0x59000000, layout.addShelfButton.getCurrentTextColor());

        layout.updateStyle(false, 1f, 0xFF102030);
        assertEquals(0x59102030, layout.addShelfButton.getCurrentTextColor());
        layout.setAddShelf(false);
        // With the book off the shelf, the button text takes the rank text's RGB at alpha 0xA6; at
        // alpha 0.5 the expected alpha byte drops to 0x59.
        assertEquals(0xA6FF6F2D, layout.addShelfButton.getCurrentTextColor());
        layout.updateStyle(false, 0.5f, 0xFF102030);
        assertEquals(0x59FF6F2D, layout.addShelfButton.getCurrentTextColor());
    }
}
