package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the seller's online time picker without a pick.
 */
class SellerTimeCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    SellerTimeCancelListener(AccountPublishActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
