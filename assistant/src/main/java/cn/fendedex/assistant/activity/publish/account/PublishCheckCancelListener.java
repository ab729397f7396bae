/*
 * Closes the check dialog without publishing anything.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" in the check dialog: nothing is published.
 */
class PublishCheckCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    PublishCheckCancelListener(AccountPublishActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog; the form and its input stay as they are.
        dialog.dismiss();
    }
}
