package cn.fendedex.assistant.activity;

import android.content.Intent;

import java.util.TimerTask;

import cn.fendedex.assistant.R;

/**
 * The splash banner's countdown, run each second by the splash's timer: shows the seconds left on
 * the skip button, then opens the main screen.
 */
class SplashCountdownTask extends TimerTask {

    private final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    cancel();
                } else if (activity.secondsLeft > 0) {
                    activity.countdownText.setText(activity.getString(R.string.splash_skip, activity.secondsLeft));
                    activity.secondsLeft--;
                } else {
                    cancel();
                    activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
                }
            }
        });
    }
}
