package cn.fendedex.assistant.activity.publish.account;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * The SMS code to bind the mobile was sent: the button waits 60 s before it sends another; on an
 * error it can be tapped again at once. The coin form's code button works the same way.
 */
public class SmsCodeCallback implements ResponseCallback {

    private final Button codeButton;

    SmsCodeCallback(AccountPublishActivity activity) {
        this(activity.getCodeButton);
    }

    public SmsCodeCallback(Button codeButton) {
        this.codeButton = codeButton;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        AppUtil.showToast("验证码已发送");
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                enableButton();
            }
        }.start();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        AppUtil.showToast(e.getMessage());
        enableButton();
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        enableButton();
    }

    private void enableButton() {
        codeButton.setEnabled(true);
        codeButton.setTextColor(Color.BLACK);
        codeButton.setText("获取验证码");
    }
}
