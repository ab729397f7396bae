/*
 * Closes the card payment screen on click, sending no ACTION_PAY_RESULT, so the pay screen beneath
 * stays as it was.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.view.View;

/**
 * Back from the card payment.
 */
class BackClickListener implements View.OnClickListener {

    private final OrderPayCardActivity activity;

    BackClickListener(OrderPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
