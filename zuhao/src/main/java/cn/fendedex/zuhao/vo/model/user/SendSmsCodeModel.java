/*
 * Read-only result of sending an SMS code, whose single flag tells whether it was sent.
 */
package cn.fendedex.zuhao.vo.model.user;

/**
 * account.send_sms 的结果
 */
public class SendSmsCodeModel {
    private boolean is_send;

    public boolean isIs_send() {
        return is_send;
    }
}
