package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.view.View;

/**
 * The splash banner's skip button: stops the countdown and opens the main screen at once.
 */
class SkipClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countdownTimer.cancel();
        activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
    }
}
