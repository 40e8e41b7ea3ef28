package com.torbedor.iReader.bookshelf.coldread;

import com.torbedor.iReader.DB.SPHelperTemp;

/** Remembers, per play, that its removal report was sent, so it is sent once. */
public class ColdReadHelper {

    private static final String KEY = "cold_read_reported_";

    public static boolean needsReport(int playId) {
        return SPHelperTemp.getInstance().getInt(KEY + playId, 0) == 0;
    }

    public static void markReported(int playId) {
        SPHelperTemp.getInstance().setInt(KEY + playId, 1);
    }
}
