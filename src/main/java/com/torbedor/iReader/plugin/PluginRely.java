package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torbedor.iReader.DB.DBAdapter;

public class PluginRely {

    /** Whether a book of a plug-in's type (voice: 26, 27) is on the shelf. */
    public static boolean isExistInBookshelf(int type, int bookId) {
        return DBAdapter.getInstance().queryBookExist(type, bookId);
    }

    /** Opens a page by its URL from the given activity. */
    public static void startActivityOrFragment(Activity activity, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
