package cn.fendedex.assistant.activity.login;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;

/**
 * Run on its own thread after a code was asked for: tells whether it was sent, then counts 60
 * seconds down to 0 on the screen's handler (arg1 = seconds left); a code not sent counts 0 at
 * once, which lets the button ask again.
 */
class SendSmsTask implements Runnable {

    static final int COUNTDOWN_SECONDS = 60;

    private final Handler handler;
    private final SendSmsCodeModel model;

    SendSmsTask(NewUserLoginActivity activity, SendSmsCodeModel model) {
        this(activity.handler, model);
    }

    SendSmsTask(Handler handler, SendSmsCodeModel model) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void run() {
        AppUtil.showToast(model.isIs_send() ? "验证码发送成功" : model.getMsg() + "");
        for (int count = model.isIs_send() ? COUNTDOWN_SECONDS : 0; count >= 0; count--) {
            handler.sendMessage(handler.obtainMessage(0, count, 0));
            if (count > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
