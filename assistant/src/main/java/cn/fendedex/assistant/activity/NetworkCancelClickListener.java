package cn.fendedex.assistant.activity;

import android.app.Dialog;

/**
 * The no-network dialog's cancel button: without a network the app closes, as the exit button
 * does.
 */
class NetworkCancelClickListener extends ExitAppClickListener {

    NetworkCancelClickListener(SplashActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
