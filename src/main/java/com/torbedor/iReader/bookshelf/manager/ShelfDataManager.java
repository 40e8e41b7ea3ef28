package com.torbedor.iReader.bookshelf.manager;

import com.torbedor.app.net.api.HttpKt;
import com.torbedor.app.net.api.IHttp;

public class ShelfDataManager {

    /** The cover image of a book on the app's server. */
    public static String getCoverUrl(int type, int bookId) {
        return HttpKt.getHttp().getHostPath(IHttp.Host.PHP) + "/cover?type=" + type + "&bookId=" + bookId;
    }
}
