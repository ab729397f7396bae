package cn.fendedex.assistant.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starting an installed app by its package.
 */
public class PackageLauncher {

    /** false when the package is not installed or has no launcher screen */
    public static boolean launch(Activity activity, String packageName) {
        Intent intent = packageName == null ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
