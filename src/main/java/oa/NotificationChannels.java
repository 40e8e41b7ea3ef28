package oa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melretra.sh.R;
import com.torbedor.iReader.app.APP;

/**
 * The app's notification channels, one per type. A channel is created the first time its id is asked for.
 */
public class NotificationChannels {

    public static final int TYPE_READ_ALOUD = 2;

    public static String getChannelId(int type) {
        String id = "channel_" + type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = APP.getAppContext();
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(id) == null) {
                // Read-aloud updates often, so its channel makes no sound.
                boolean readAloud = type == TYPE_READ_ALOUD;
                manager.createNotificationChannel(new NotificationChannel(id,
                        context.getString(readAloud ? R.string.tts_channel_read_aloud : R.string.tts_channel_general),
                        readAloud ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return id;
    }
}
