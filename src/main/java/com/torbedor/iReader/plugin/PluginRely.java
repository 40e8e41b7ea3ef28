package com.torbedor.iReader.plugin;

import android.widget.Toast;

import com.torbedor.app.net.api.HttpKt;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.history.model.ReadHistoryModel;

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
}
