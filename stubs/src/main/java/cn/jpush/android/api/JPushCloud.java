// Stand-in for the JPush push service's cloud side, which can't be had here.
package cn.jpush.android.api;

import android.content.Intent;

/**
 * Pushes a custom message to this device the way the SDK hands it on: a broadcast of
 * JPushInterface.ACTION_MESSAGE_RECEIVED to the app that called JPushInterface.init, with
 * EXTRA_MESSAGE and EXTRA_EXTRA.
 */
public class JPushCloud {

    /**
     * Pushes the message to the alias (null: to every device). False when it doesn't reach this
     * device: push not initialised, or the device has another alias.
     */
    public static boolean pushMessage(String alias, String message, String extras) {
        if (JPushInterface.context == null || alias != null && !alias.equals(JPushInterface.alias)) {
            return false;
        }
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(JPushInterface.context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras == null ? "{}" : extras);
        JPushInterface.context.sendBroadcast(intent);
        return true;
    }
}
