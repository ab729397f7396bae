/*
 * Dismisses the splash screen's notice dialog when its button is tapped, leaving the splash
 * activity running.
 */
package cn.fendedex.assistant.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The notice's "I know" button: the notice closes.
 */
class DialogDismissClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
