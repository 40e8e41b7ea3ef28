/*
 * Cycles a TextView through a list of strings, moving one step every INTERVAL_MS by a Runnable the
 * view posts to itself. setStrList goes back to index 0 and reschedules. Attaching restarts the
 * timer and detaching removes it, so a detached view never moves on. Each tick shows and colours
 * the new string, then reports its tip once per setEventData call, using a set of the indexes
 * already reported.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows its strings one at a time, moving to the next every few seconds while attached. One index can have its own
 * text colour; each tip of the event data is reported as shown the first time it comes up.
 */
public class AutoScrollTextView extends TextView implements Runnable {

    static final long INTERVAL_MS = 3000;

    private List<String> strList = new ArrayList<>();
    private List<SignData.TipItem> eventData;
    private final Set<Integer> reported = new HashSet<>();
    private int currentIndex;
    /**
     * At -1 it matches no index, so no string gets the special colour until one is set.
     */
    private int specialIndex = -1;
    private int specialColor;
    private int normalColor;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the colour from the XML attributes so that indexes other than the special one can
        // return to it.
        normalColor = getCurrentTextColor();
    }

    public void setStrList(List<String> list) {
        strList = list == null ? new ArrayList<String>() : list;
        currentIndex = 0;
        showCurrent();
        restart();
    }

    public void setSpecialTextColor(int index, int color) {
        specialIndex = index;
        specialColor = color;
        showCurrent();
    }

    public void setEventData(List<SignData.TipItem> data) {
        eventData = data;
        reported.clear();
        reportCurrent();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void run() {
        // With fewer than two strings there is nothing to rotate, and returning without reposting
        // stops the loop.
        if (strList.size() < 2) return;
        // Wraps around: with three strings the index goes 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % strList.size();
        showCurrent();
        reportCurrent();
        postDelayed(this, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Removing first keeps only one tick pending, so repeated setStrList or attach calls don't
        // make the rotation faster.
        removeCallbacks(this);
        if (strList.size() > 1) postDelayed(this, INTERVAL_MS);
    }

    private void showCurrent() {
        // Guards against an index past the end, such as 0 on an empty list.
        if (currentIndex >= strList.size()) return;
        setText(strList.get(currentIndex));
        setTextColor(currentIndex == specialIndex ? specialColor : normalColor);
    }

    private void reportCurrent() {
        // Set.add returns false for an index already reported, so each tip is reported at most
        // once until setEventData clears the set; indexes beyond the tip list are not reported.
        if (eventData == null || currentIndex >= eventData.size() || !reported.add(currentIndex)) return;
        SignData.TipItem tip = eventData.get(currentIndex);
        EventMapData m = new EventMapData();
        m.page_type = "bookshelf";
        m.cli_res_type = "tip";
        m.cli_res_id = tip.resId;
        m.cli_res_name = tip.text;
        Util.showEvent(m);
    }
}
