/*
 * Handles the reply to a sold-orders request on the main screen. Every path first removes the
 * loading indicator. An empty list shows a notice, one order opens its detail by order_id, and
 * several orders open the sold-orders list filtered by status.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.order.OrderSoldActivity;
import cn.fendedex.assistant.activity.order.SoldOrderDeatailActivity;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.GetOrderListModel;

/**
 * The sold orders waiting for the seller, which a link or a notice of a sale asks for: one opens
 * its detail, several open the list of sold orders of that status.
 */
class SellOrdersToDeliverCallback implements ResponseCallback {

    /**
     * Passed as order_status_type so the sold-orders list opens on this status.
     */
    static final int ORDER_STATUS_TO_DELIVER = 2;

    private final MainActivity activity;

    SellOrdersToDeliverCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        GetOrderListModel orders = (GetOrderListModel) model;
        // An empty list reuses onFinish, so the same no-orders toast appears as when the request
        // ends without data.
        if (orders.getOrder_list().isEmpty()) {
            onFinish(requestCode);
        } else if (orders.getOrder_list().size() == 1) {
            Intent intent = new Intent(activity, SoldOrderDeatailActivity.class);
            // The size is exactly 1 here, so index 0 is the only order.
            intent.putExtra("order_id", orders.getOrder_list().get(0).getOrder_id());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, OrderSoldActivity.class);
            intent.putExtra("order_status_type", ORDER_STATUS_TO_DELIVER);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast("暂无待发货的订单");
    }
}
