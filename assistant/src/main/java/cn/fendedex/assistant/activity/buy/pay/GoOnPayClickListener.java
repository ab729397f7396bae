package cn.fendedex.assistant.activity.buy.pay;

import android.view.View;

/**
 * Not paid by card: back to paying the order another way.
 */
class GoOnPayClickListener implements View.OnClickListener {

    private final OrderPayCardActivity activity;

    GoOnPayClickListener(OrderPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
