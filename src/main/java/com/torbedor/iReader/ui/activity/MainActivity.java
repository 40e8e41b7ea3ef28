/*
 * Hosts the bookshelf fragment in a FrameLayout built in code.
 */
package com.torbedor.iReader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.melretra.sh.R;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;

/**
 * The launcher: shows the bookshelf. PluginRely.jumpToMainPage comes back here with the tab in KEY_TAB.
 */
public class MainActivity extends FragmentActivity {

    public static final String KEY_TAB = "tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.main_content);
        setContentView(content);
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids a second bookshelf; commitNow makes the fragment present before
        // onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new BookShelfFragment()).commitNow();
        }
    }
}
