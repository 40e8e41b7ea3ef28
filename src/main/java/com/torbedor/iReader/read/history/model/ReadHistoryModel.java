package com.torbedor.iReader.read.history.model;

/** A book in the reading history. */
public class ReadHistoryModel {

    public static final int TYPE_BOOK = 0;
    public static final int TYPE_TING = 1;
    public static final int TYPE_ALBUM = 2;

    public String bookId;
    public String bookName;
    public String coverUrl;
    public int type;
    public long updateTime;
    /** Slot in the list showing it, 0-based. */
    public int mDbPosition;
    /** The chapter (episode) last read, 1-based. */
    public int chapIndex;

    public boolean isTingOrAlbum() {
        return type == TYPE_TING || type == TYPE_ALBUM;
    }

    public String getBookCover() {
        return coverUrl;
    }

    public int getBookIdInt() {
        try {
            return Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
