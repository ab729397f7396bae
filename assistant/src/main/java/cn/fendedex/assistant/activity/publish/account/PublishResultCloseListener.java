/*
 * Dismisses the publish result dialog and closes the publish form.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

/**
 * Closing the publish result closes the form.
 */
class PublishResultCloseListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final Dialog dialog;

    PublishResultCloseListener(AccountPublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it is not left attached to the finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
