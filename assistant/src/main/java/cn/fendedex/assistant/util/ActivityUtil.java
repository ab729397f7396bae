/*
 * Starts the given screen with a plain explicit intent from the calling activity, adding no extras
 * or flags.
 */
package cn.fendedex.assistant.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starting screens.
 */
public class ActivityUtil {

    public static void startActivity(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
