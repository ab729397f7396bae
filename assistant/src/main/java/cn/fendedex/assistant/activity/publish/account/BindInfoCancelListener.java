/*
 * Dismisses the bind-state dialog on tap, leaving the form's current bind state unchanged.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the bind-state picker without a pick.
 */
class BindInfoCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    BindInfoCancelListener(AccountPublishActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
