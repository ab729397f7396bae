package cn.fendedex.assistant.activity.publish.coin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes a picker of the coin forms without a pick.
 */
class DialogCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    DialogCancelListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
