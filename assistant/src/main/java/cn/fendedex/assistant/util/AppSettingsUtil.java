/*
 * Opens the system app-details screen for a package by building a package URI from its name, such
 * as package:com.example.app, and starting it from the activity.
 */
package cn.fendedex.assistant.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opening the system settings of an app.
 */
public class AppSettingsUtil {

    public static void openAppDetails(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}
