package cn.fendedex.assistant.activity.buy.pay;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.order.OrderDetailActivity;

/**
 * Paid by card: on to the order.
 */
class GotoOrderListClickListener implements View.OnClickListener {

    private final OrderPayCardActivity activity;

    GotoOrderListClickListener(OrderPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", activity.payParam.getOrder_id());
        activity.startActivity(intent);
        activity.finish();
    }
}
