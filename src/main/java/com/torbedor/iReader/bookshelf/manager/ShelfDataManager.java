package com.torbedor.iReader.bookshelf.manager;

public class ShelfDataManager {

    /** The cover image of a book on the app's server. */
    public static String getCoverUrl(int type, int bookId) {
        return System.getProperty("app.server.host", "") + "/cover?type=" + type + "&bookId=" + bookId;
    }
}
