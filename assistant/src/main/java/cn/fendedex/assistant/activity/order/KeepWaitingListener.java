/*
 * Only dismisses the cancel-order dialog, leaving the order and the screen as they are; no request
 * is sent.
 */
package cn.fendedex.assistant.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Wait a bit": the order is not cancelled.
 */
class KeepWaitingListener implements View.OnClickListener {

    private final Dialog dialog;

    KeepWaitingListener(OrderStatusDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
