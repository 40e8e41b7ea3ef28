package com.torbedor.iReader.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.melretra.sh.R;
import com.torbedor.iReader.app.APP;

import ra.EmuiChecker;

/**
 * What the audio notification services share: the choice between the system media style and the custom layout,
 * and the custom layout's first state.
 */
public class AudioNotificationServiceBase {

    /** EMUI draws the system media style badly, so the custom layout is used there. */
    public static boolean useCustomLayout() {
        return EmuiChecker.isEmui();
    }

    /** Shows the default cover until the book's cover arrives. */
    public static void setupRemoteViews(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.img_notification_cover, R.drawable.img_tts_notification_cover);
    }

    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(APP.getAppContext().getResources(), resId);
    }
}
