package cn.fendedex.assistant.activity.order;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.assistant.R;

/**
 * The time left to pay an order (30 minutes from its creation), in mm:ss, on the order's detail or
 * its progress; at 0 the order can no longer be paid.
 */
class OrderCountDownTimer extends CountDownTimer {

    private OrderDetailActivity detailActivity;
    private final TextView timeView;

    OrderCountDownTimer(OrderDetailActivity activity, long millisInFuture, long interval, java.util.Date deadline) {
        super(millisInFuture, interval);
        detailActivity = activity;
        timeView = activity.txtStatusDesc;
    }

    OrderCountDownTimer(OrderStatusDetailActivity activity, long millisInFuture, long interval,
            java.util.Date deadline) {
        super(millisInFuture, interval);
        timeView = activity.statusDescView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(timeView.getContext().getString(R.string.order_pay_time_left,
                String.format("%02d:%02d", seconds / 60, seconds % 60)));
    }

    @Override
    public void onFinish() {
        timeView.setText(R.string.order_pay_timeout);
        if (detailActivity != null) {
            detailActivity.handlerButton.setVisibility(View.GONE);
        }
    }
}
