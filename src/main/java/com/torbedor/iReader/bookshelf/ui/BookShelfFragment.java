/*
 * Builds the bookshelf page in code: a vertical layout holding a title and a DigestLayoutCopy. On
 * each resume it asks SignManager to refresh, with the digest layout's updateByFlags as the
 * callback, then shows the coin window when isTodayShow is false and canShow is true. The window
 * is made once per view and torn down in onDestroyView.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.sign.DigestLayoutCopy;
import com.torbedor.iReader.ui.window.BookShelfCoinWindow;

import sign.SignManager;

/**
 * The bookshelf page: a vertical container (R.id.bookshelf_container) under the shelf title. On resume it shows the
 * coin window when the window's rule (isTodayShow false) allows.
 */
public class BookShelfFragment extends Fragment {

    private LinearLayout container;
    private BookShelfCoinWindow coinWindow;
    private DigestLayoutCopy digestLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new LinearLayout(getActivity());
        container.setId(R.id.bookshelf_container);
        container.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(R.string.bookshelf_title);
        title.setTextSize(22);
        container.addView(title);
        digestLayout = new DigestLayoutCopy(getActivity());
        container.addView(digestLayout);
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the digest layout is refreshed each time the page comes back to
        // the front.
        SignManager.getInstance().refresh(digestLayout::updateByFlags);
        if (coinWindow == null) {
            // Created lazily and kept across resumes, so the same window is checked each time.
            coinWindow = new BookShelfCoinWindow(this);
        }
        if (!coinWindow.isTodayShow() && coinWindow.canShow()) {
            coinWindow.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed and cleared before the view goes, then the field is nulled, so the next
        // onResume builds a new window for the new view.
        if (coinWindow != null) {
            coinWindow.dismiss();
            coinWindow.clear();
            coinWindow = null;
        }
        super.onDestroyView();
    }
}
