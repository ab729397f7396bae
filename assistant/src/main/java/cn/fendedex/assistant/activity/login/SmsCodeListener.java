package cn.fendedex.assistant.activity.login;

import cn.fendedex.assistant.service.SmsReceiver;

/**
 * The code of an incoming SMS goes into the register screen's code field.
 */
class SmsCodeListener implements SmsReceiver.SmsReceiverCallback {

    private final RegisterActivity activity;

    SmsCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String code) {
        activity.codeEdit.setText(code);
    }
}
