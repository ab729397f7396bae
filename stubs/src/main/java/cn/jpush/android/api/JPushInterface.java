// Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The app's side of the push service. After init, a custom message pushed to this device (see
 * JPushCloud) reaches the app as the broadcast ACTION_MESSAGE_RECEIVED, limited to the app's
 * package, with the message text in EXTRA_MESSAGE and its extras' JSON in EXTRA_EXTRA.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    static Context context;
    static String alias;

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        alias = null;
    }

    /** the device's alias, which a push to that alias reaches; the sequence only tags the call */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** page statistics: none are kept here */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
