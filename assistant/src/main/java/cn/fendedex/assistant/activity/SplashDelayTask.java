package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.view.View;

/**
 * The splash's longest wait: unless a banner or ad is counting down or the splash has gone on,
 * the main screen opens.
 */
class SplashDelayTask implements Runnable {

    private final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.countdownText.getVisibility() != View.VISIBLE) {
            activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
        }
    }
}
