package cn.fendedex.assistant.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import cn.fendedex.assistant.R;

/**
 * The new-user login's code button during the countdown: the seconds left, then enabled again.
 */
class LoginHandler extends Handler {

    private final NewUserLoginActivity activity;

    LoginHandler(NewUserLoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        showCountdown(activity.getAuthCodeButton, msg.arg1, R.string.get_auth_code);
    }

    /** the seconds left on the button; at 0 it can ask again, with its idle text */
    static void showCountdown(Button button, int secondsLeft, int idleText) {
        if (secondsLeft > 0) {
            button.setText(secondsLeft + "秒");
        } else {
            button.setEnabled(true);
            button.setTextColor(button.getResources().getColor(R.color.fendedex_button));
            button.setText(idleText);
        }
    }
}
