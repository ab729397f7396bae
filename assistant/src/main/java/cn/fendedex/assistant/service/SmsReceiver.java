/*
 * Scans the messages of an SMS broadcast in order, passes the first 4-to-6-digit code found to the
 * callback given at construction, and then stops.
 */
package cn.fendedex.assistant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code (4 to 6 digits) out of an incoming SMS and hands it to the screen
 * that waits for it.
 */
public class SmsReceiver extends BroadcastReceiver {

    public interface SmsReceiverCallback {
        void onFinished(String code);
    }

    /**
     * The lookarounds forbid a neighbouring digit, so "code 123456." yields 123456, while a run
     * such as 1234567 yields nothing rather than a slice of it.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final SmsReceiverCallback callback;

    public SmsReceiver(SmsReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            // A null message or body is skipped rather than failing the whole broadcast.
            String body = message == null ? null : message.getMessageBody();
            Matcher matcher = body == null ? null : CODE.matcher(body);
            if (matcher != null && matcher.find()) {
                callback.onFinished(matcher.group(1));
                return;
            }
        }
    }
}
