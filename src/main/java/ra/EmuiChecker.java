package ra;

import android.text.TextUtils;

/**
 * Tells whether the system is EMUI, by the system property that only EMUI sets.
 */
public class EmuiChecker {

    public static boolean isEmui() {
        try {
            Object version = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.build.version.emui");
            return !TextUtils.isEmpty((String) version);
        } catch (Exception e) {
            return false;
        }
    }
}
