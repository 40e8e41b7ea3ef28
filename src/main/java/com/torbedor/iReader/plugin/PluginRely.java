package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.torbedor.app.net.api.HttpKt;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.read.history.model.ReadHistoryModel;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.ui.activity.MainActivity;

/** The app's services as the modules reach them. */
public class PluginRely {

    public static void showToast(String msg) {
        Toast.makeText(APP.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The reading record of [bookId] (setting "read_history_chap_" + id), or null when never read. */
    public static ReadHistoryModel getBookReadHistory(String bookId) {
        int chap = SPHelperTemp.getInstance().getInt("read_history_chap_" + bookId, 0);
        if (chap <= 0) return null;
        ReadHistoryModel model = new ReadHistoryModel();
        model.chapIndex = chap;
        return model;
    }

    /** [url] with the app's common parameters added. */
    public static String appendURLParam(String url) {
        return HttpKt.getHttp().appendUrlParams(url, null);
    }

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

    /** Back to the launcher's main page on the given tab. */
    public static void jumpToMainPage(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.KEY_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static Drawable getDrawable(int resId) {
        return APP.getAppContext().getResources().getDrawable(resId);
    }

    /**
     * Shows defaultDrawable (or defaultResId) at once, then the image at url when VolleyLoader brings it, unless the
     * view has meanwhile been given another url. The listener, if any, hears the answer too.
     */
    public static void loadImage(final ImageView view, final String url, int width, int height, int defaultResId,
            Drawable defaultDrawable, final ImageListener listener) {
        if (defaultDrawable != null) {
            view.setImageDrawable(defaultDrawable);
        } else {
            view.setImageResource(defaultResId);
        }
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        VolleyLoader.getInstance().get(url, PATH.getCacheDir() + MD5.getMD5(url), new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(response.mBitmap);
                }
                if (listener != null) {
                    listener.onResponse(response, isImmediate);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        });
    }
}
