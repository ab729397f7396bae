/*
 * When the check dialog closes, every pending callback and message on the form's countdown handler
 * is removed, so the countdown stops updating the dialog's views.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.DialogInterface;

/**
 * The check dialog closed: its countdown stops.
 */
class CheckDialogDismissListener implements DialogInterface.OnDismissListener {

    private final AccountPublishActivity activity;

    CheckDialogDismissListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.countdownHandler.removeCallbacksAndMessages(null);
    }
}
