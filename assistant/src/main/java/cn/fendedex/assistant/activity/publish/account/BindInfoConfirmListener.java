/*
 * Copies the wheel's selected index and text into the form's bind state, shows the text in the
 * form's bind-info field, then closes the dialog.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.view.View;

import cn.fendedex.assistant.widget.WheelView;

/**
 * The account's bind state picked.
 */
class BindInfoConfirmListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final WheelView wheelView;
    private final Dialog dialog;

    BindInfoConfirmListener(AccountPublishActivity activity, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index and text are read from the same wheel at the same moment, so the stored index and
        // name always describe one pick.
        activity.bindInfoIndex = wheelView.getSelectedIndex();
        activity.bindInfoName = wheelView.getSelectedText();
        activity.bindInfoView.setText(activity.bindInfoName);
        dialog.dismiss();
    }
}
