package cn.fendedex.assistant.activity.publish.account;

import android.widget.TextView;

/**
 * The check dialog's countdown, a second a step, until the code may be asked for again.
 */
class CodeCountdownRunnable implements Runnable {

    private final AccountPublishActivity activity;
    private final TextView againView;

    CodeCountdownRunnable(AccountPublishActivity activity, TextView againView) {
        this.activity = activity;
        this.againView = againView;
    }

    @Override
    public void run() {
        activity.countdownValue--;
        if (activity.countdownValue > 0) {
            againView.setText(activity.countdownValue + "秒后重新获取");
            againView.setEnabled(false);
            activity.countdownHandler.postDelayed(this, 1000);
        } else {
            againView.setText("重新获取");
            againView.setEnabled(true);
        }
    }
}
