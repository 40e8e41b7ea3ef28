package router;

import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;

/** Opens a URL in the app's browser page (an ACTION_VIEW intent); from names the caller. */
public class UrlOpener {

    public static void openUrl(String url, String from) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("from", from);
        APP.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
