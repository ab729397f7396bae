package cn.fendedex.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fendedex.base.util.log.Logger;

/**
 * Receives JPush's custom-message broadcast and hands the message text to the listener the app
 * registered with setListener. The app's manifest names this receiver for ACTION_MESSAGE_RECEIVED.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    /** JPushInterface.ACTION_MESSAGE_RECEIVED and EXTRA_MESSAGE */
    static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static IPushMessageListener listener;

    public static void setListener(IPushMessageListener listener) {
        PushMessageReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        try {
            listener.onProcess(intent.getStringExtra(EXTRA_MESSAGE));
        } catch (Exception e) {
            Logger.error("PushMessageReceiver", "onReceive", "处理推送消息出错", e);
        }
    }
}
