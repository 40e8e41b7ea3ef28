package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.APP;

import java.io.File;

public class FileDownloadConfig {

    /** Where a downloaded icon is kept: one file per URL under the app's files. */
    public static String getDownloadFullIconPath(String url) {
        File dir = new File(APP.getAppContext().getFilesDir(), "download/icon");
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length()).getPath();
    }
}
