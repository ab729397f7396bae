/*
 * Stores the online time chosen on the wheel and shows it on the form.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

import cn.fendedex.assistant.widget.WheelView;

/**
 * The seller's online time picked.
 */
class SellerTimeConfirmListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final WheelView wheelView;
    private final Dialog dialog;

    SellerTimeConfirmListener(AccountPublishActivity activity, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both the index and the text are read when OK is tapped; scrolling the wheel and then
        // cancelling changes nothing.
        activity.sellerOnlineTimeIndex = wheelView.getSelectedIndex();
        activity.sellerOnlineTimeName = wheelView.getSelectedText();
        // The form shows the name, while the index is kept alongside it on the activity.
        activity.onlineTimeView.setText(activity.sellerOnlineTimeName);
        dialog.dismiss();
    }
}
