/*
 * Keeps a read-aloud playback notification on screen as a foreground service, driven entirely by
 * start intents that carry a show, update or clear action. A show request builds the tap target,
 * the notification and its RemoteViews, and starts an asynchronous cover load. It then hands off
 * to updateNotification, which refreshes the text and the play/pause state and calls
 * startForeground again. Update requests are ignored until a show request has set
 * notificationManager and contentIntent. After a clear request, foregroundAllowed stays false
 * until the next show, so later updates, including a cover that arrives after clearing, never call
 * startForeground again.
 */
package com.torbedor.iReader.read.Tts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.melretra.sh.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.service.AudioNotificationServiceBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import oa.NotificationChannels;

import util.BitmapUtil;
import ra.EmuiChecker;

public class TTSService extends Service {
    /**
     * A single fixed id, so each startForeground call replaces the same notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID= 7001001;
    private NotificationManager notificationManager;//设置界面状态栏通知对象
    private Notification notification;//状态栏通知
    /**
     * Created in showNotification on both branches; in the custom-layout branch it is the
     * notification content, and both the cover callback and updateNotification write into it. It
     * is null until the first show request.
     */
    private RemoteViews remoteViews;//自定义通知栏

    public final static String SHOW_NOTIFICATION_ACTION = "com.torbedor.ireader.tts.shownotification";//显示状态栏通知广播
    public final static String UPDATE_NOTIFICATION_ACTION = "com.torbedor.ireader.tts.updatenotification";//更新状态栏通知广播
    public final static String CLEAR_NOTIFICATION_ACTION = "com.torbedor.ireader.tts.clearnotification";//移除状态栏通知广播

    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String COVER_URL_KEY = "coverurl";
    public static final String COVER_PATH_KEY = "coverpath";
    public static final String STATUS_KEY = "status";

    /**
     * Set only by showNotification; updateNotification treats null as "not shown yet" and does
     * nothing.
     */
    private PendingIntent contentIntent;

    /**
     * Values of the STATUS_KEY int extra. Any other value, including the default 0, leaves the
     * custom play button unchanged and gives the Play action on the MediaStyle notification.
     */
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_PLAY = 3;

    /**
     * Decoded button images for the custom layout when Util.isAboveAndroidQ() is false; they are
     * cached across updates and recycled in onDestroy.
     */
    private Bitmap playBitmap;
    private Bitmap pauseBitmap;

    /**
     * Cleared by a clear request and set again by a show request; updateNotification calls
     * startForeground only while it is true.
     */
    private boolean foregroundAllowed = true;

    /**
     * Static accessor used by the cover-load callback; it returns null before the first
     * showNotification.
     */
    public static RemoteViews getRemoteViews(TTSService service) {
        return service.remoteViews;
    }

    /**
     * 显示状态栏通知
     */
    private void showNotification(final String message, final String title, String coverPath, String coverUrl, final int status) {
        // Target size for the cover decode: 48dp converted to pixels for this device's density.
        final int width = Util.dipToPixel2(this, 48);
        final int height = Util.dipToPixel2(this, 48);

        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(this,Activity_BookBrowser_TXT.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Opens the TXT reader activity. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across calls and refreshes its extras.
        contentIntent = PendingIntent.getActivity(this,0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the system MediaStyle notification unless AudioNotificationServiceBase asks for a
        // custom layout or the device is below Android N; otherwise the else branch builds custom
        // RemoteViews.
        if (!AudioNotificationServiceBase.useCustomLayout() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The single action broadcasts the package name joined directly to the play action
            // string, and MediaStyle shows it at index 0 in compact view. It always starts as
            // Pause here because updateNotification rebuilds it at once from the real status.
            Notification.Builder builder = new Notification.Builder(this)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(Util.getNotificationIconId())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(false)
                        .setOngoing(true)
                    .setContentIntent(contentIntent)
                        .addAction(R.drawable.pause, "Pause",PendingIntent.getBroadcast(this, 0, (new Intent(APP.getPackageName() + "com.torbedor.iReader.tts.play")), PendingIntent.FLAG_UPDATE_CURRENT))
                        .setStyle(new android.app.Notification.MediaStyle().setShowActionsInCompactView(0))
                        .setColor(Color.parseColor("#FFFFFF"));
            // Notification.Builder only has setChannelId from Android O, hence the extra version
            // check.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(NotificationChannels.getChannelId(NotificationChannels.TYPE_READ_ALOUD));
            }
            notification = builder.build();
            remoteViews = new RemoteViews(getPackageName(), R.layout.tts_notification_bar);
        } else {
            // Custom layout, with a separate variant when EmuiChecker reports EMUI.
            remoteViews = new RemoteViews(getPackageName(), EmuiChecker.isEmui() ? R.layout.tts_notification_bar_emui : R.layout.tts_notification_bar);
            //设置播放按钮点击事件
            remoteViews.setOnClickPendingIntent(R.id.btn_notification_play, PendingIntent.getBroadcast(this, 0, (new Intent(APP.getPackageName() + "com.torbedor.iReader.tts.play")), PendingIntent.FLAG_UPDATE_CURRENT));
            //设置退出按钮点击事件
            remoteViews.setOnClickPendingIntent(R.id.btn_notification_exit, PendingIntent.getBroadcast(this, 0, (new Intent(APP.getPackageName() + "com.torbedor.iReader.tts.exit")), PendingIntent.FLAG_UPDATE_CURRENT));

            // NotificationCompat.Builder ignores the channel id below Android O, so this branch
            // needs no version check.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(Util.getNotificationIconId())// 设置通知小ICON
                    .setContentTitle(title).setContentText(message).setContent(remoteViews).setOngoing(true).setAutoCancel(false)
                    .setContentIntent(contentIntent).setChannelId(NotificationChannels.getChannelId(NotificationChannels.TYPE_READ_ALOUD));
            // On EMUI the same views are also set as the custom content view inside a decorated
            // media style.
            if (EmuiChecker.isEmui()) {
                builder.setStyle(new android.support.v4.media.app.NotificationCompat.DecoratedMediaCustomViewStyle()).setCustomContentView(remoteViews);
            }
            notification = builder.build();

            AudioNotificationServiceBase.setupRemoteViews(remoteViews);
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Loads the cover asynchronously by URL and local path; errors are ignored, which leaves
        // the cover image untouched.
        VolleyLoader.getInstance().get(coverUrl, coverPath, new ImageListener() {

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Skips recycled bitmaps and a missing RemoteViews, then reposts the notification
                // so the new cover appears.
                if (!BitmapUtil.isRecycled(response.mBitmap) && getRemoteViews(TTSService.this) != null) {
                    getRemoteViews(TTSService.this).setImageViewBitmap(R.id.img_notification_cover, response.mBitmap);
                    updateNotification(message, title, status);
                }
            }
        }, width, height);
        // Posts the notification right away without waiting for the cover; the callback above
        // posts it again once an image arrives.
        updateNotification(message, title, status);
    }

    /**
     * 移除状态栏通知
     */
    public void stopNotification() {
        try
        {
            // Exceptions from stopForeground are swallowed so that stopSelf still runs.
            stopForeground(true);
        }
        catch (Exception e)
        {
        }
        stopSelf();
    }

    /**
     * 更新状态栏通知
     */
    public void updateNotification(final String message, final String title, final int status) {
        // Guards against update requests that arrive before any show request.
        if (notificationManager == null || contentIntent == null) {
            return;
        }
        // Uses the same branch test as showNotification, so show and update produce the same kind
        // of notification.
        if (!AudioNotificationServiceBase.useCustomLayout() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The whole notification is rebuilt on each call: STATUS_PAUSE gives a Pause
                // action, and any other status gives a Play action.
                Notification.Builder builder = new Notification.Builder(this)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(Util.getNotificationIconId())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setContentIntent(contentIntent)
                        .addAction(status == STATUS_PAUSE ? R.drawable.pause : R.drawable.play, status == STATUS_PAUSE ? "Pause" : "Play",PendingIntent.getBroadcast(this, 0, (new Intent(APP.getPackageName() + "com.torbedor.iReader.tts.play")), PendingIntent.FLAG_UPDATE_CURRENT))
                        .setStyle(new android.app.Notification.MediaStyle().setShowActionsInCompactView(0))
                        .setColor(Color.parseColor("#FFFFFF"));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(NotificationChannels.getChannelId(NotificationChannels.TYPE_READ_ALOUD));
                }
                notification = builder.build();
        } else {
            // Text and the play button are changed in place on the RemoteViews created in
            // showNotification. A status other than STATUS_PAUSE or STATUS_PLAY leaves the button
            // as it was.
            remoteViews.setTextViewText(R.id.tex_notification_titile, title);
            remoteViews.setTextViewText(R.id.tex_notification_msg, message);
            // When Util.isAboveAndroidQ() is true, drawable resources are set directly; otherwise
            // the cached decoded bitmaps are set.
            if (Util.isAboveAndroidQ()) {
                remoteViews.setImageViewResource(R.id.btn_notification_exit, R.drawable.img_tts_notification_exit_emui);
                if (status == STATUS_PAUSE) {
                    remoteViews.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_pause_emui);
                } else if (status == STATUS_PLAY) {
                    remoteViews.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_play_emui);
                }
            } else {
                if (status == STATUS_PAUSE) {
                    // Decodes again only when BitmapUtil.isRecycled reports the cached bitmap as
                    // unusable.
                    if (BitmapUtil.isRecycled(pauseBitmap)) {
                        pauseBitmap = AudioNotificationServiceBase.decodeBitmap(R.drawable.img_tts_notification_pause);
                    }
                    remoteViews.setImageViewBitmap(R.id.btn_notification_play, pauseBitmap);
                } else if (status == STATUS_PLAY) {
                    if (BitmapUtil.isRecycled(playBitmap)) {
                        playBitmap = AudioNotificationServiceBase.decodeBitmap(R.drawable.img_tts_notification_play);
                    }
                    remoteViews.setImageViewBitmap(R.id.btn_notification_play, playBitmap);
                }
            }
        }
        // Reads foregroundAllowed and calls startForeground under the service's own lock; failures
        // are logged instead of thrown.
        synchronized (this)
        {
            try
            {
                if (foregroundAllowed)
                    startForeground(NOTIFICATION_ID, notification);
            }
            catch (Exception e)
            {
                LOG.e(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification even if no clear request came first.
        stopForeground(true);

        // Each cached button bitmap is recycled only when it is present and not already recycled.
        if (!BitmapUtil.isRecycled(playBitmap) && playBitmap != null) {
            playBitmap.recycle();
        }

        if (!BitmapUtil.isRecycled(pauseBitmap) && pauseBitmap != null) {
            pauseBitmap.recycle();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped, and the service just returns the base result.
        if (intent != null) {
            String action = intent.getAction();

            if (SHOW_NOTIFICATION_ACTION.equals(action)) {
                // Re-enables the foreground promotion that an earlier clear request turned off.
                foregroundAllowed = true;
                String title = intent.getStringExtra(TITLE_KEY);
                String message = intent.getStringExtra(MESSAGE_KEY);
                String coverPath = intent.getStringExtra(COVER_PATH_KEY);
                String coverUrl = intent.getStringExtra(COVER_URL_KEY);
                // A missing status defaults to 0, which matches neither STATUS_PAUSE nor
                // STATUS_PLAY.
                int status = intent.getIntExtra(STATUS_KEY, 0);
                showNotification(message, title, coverPath, coverUrl, status);

            } else if (UPDATE_NOTIFICATION_ACTION.equals(action)) {
                String title = intent.getStringExtra(TITLE_KEY);
                String message = intent.getStringExtra(MESSAGE_KEY);
                int status = intent.getIntExtra(STATUS_KEY, 0);
                updateNotification(message, title, status);
            } else if (CLEAR_NOTIFICATION_ACTION.equals(action)) {
                stopNotification();
                // Set after stopping, so any later updateNotification call, such as a late cover
                // callback, does not call startForeground again.
                foregroundAllowed = false;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
