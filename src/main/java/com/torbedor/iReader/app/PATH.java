package com.torbedor.iReader.app;

import java.io.File;

public class PATH {

    /** The app's cache directory, ending with a separator. */
    public static String getCacheDir() {
        return APP.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
    }
}
