package cn.fendedex.assistant.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The notice's exit button: the app can't start, so the splash closes.
 */
class ExitAppClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final Dialog dialog;

    ExitAppClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
