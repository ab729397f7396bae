/*
 * Confirm button of the cancel dialog: it closes the dialog, shows the loading view, then sends
 * the cancel request for the screen's order id and the session's user id. The request is built
 * with the activity, so the reply is handled there and not in this listener.
 */
package cn.fendedex.assistant.activity.order;

import android.app.Dialog;
import android.view.View;

import cn.fendedex.assistant.http.request.CancelOrderRequest;
import cn.fendedex.assistant.http.vo.param.order.CancelOrderParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * "Cancel the order": the order is cancelled; the screen hears the answer.
 */
class CancelOrderListener implements View.OnClickListener {

    private final OrderStatusDetailActivity activity;
    private final Dialog dialog;

    CancelOrderListener(OrderStatusDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showLoading();
        CancelOrderParam param = new CancelOrderParam();
        param.setOrder_id(activity.orderId);
        param.setUid(UserSession.getUid());
        new CancelOrderRequest(activity).cancelOrder(param);
    }
}
