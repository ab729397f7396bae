package cn.fendedex.assistant.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.fendedex.assistant.R;

/**
 * The register screen's code button during the countdown; enabled again it asks by the current
 * way (voice call or SMS).
 */
class RegisterHandler extends Handler {

    private final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoginHandler.showCountdown(activity.getCodeButton, msg.arg1,
                activity.verifyMode == 1 ? R.string.jieyuyindianhua : R.string.get_auth_code);
    }
}
