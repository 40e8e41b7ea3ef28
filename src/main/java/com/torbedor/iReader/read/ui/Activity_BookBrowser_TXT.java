package com.torbedor.iReader.read.ui;

import android.app.Activity;

/**
 * The text reader's activity, opened from the read-aloud notification. The reader itself is outside this code.
 */
public class Activity_BookBrowser_TXT extends Activity {
}
