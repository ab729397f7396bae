package cn.fendedex.assistant.activity.buy.pay;

import android.content.Intent;
import android.view.View;

/**
 * Paid by card: the pay screen is told, as by the other ways of paying, and opens the order.
 */
class GotoOrderListClickListener implements View.OnClickListener {

    private final OrderPayCardActivity activity;

    GotoOrderListClickListener(OrderPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent(NewPayActivity.ACTION_PAY_RESULT).putExtra("paid", true));
        activity.finish();
    }
}
