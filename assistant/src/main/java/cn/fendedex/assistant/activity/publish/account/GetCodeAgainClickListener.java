package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

/**
 * "Get again" in the check dialog, once its countdown is over: checks the listing again, which
 * sends a new code.
 */
class GetCodeAgainClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final Dialog dialog;

    GetCodeAgainClickListener(AccountPublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.countdownValue > 0) {
            return;
        }
        dialog.dismiss();
        activity.submitPublish();
    }
}
