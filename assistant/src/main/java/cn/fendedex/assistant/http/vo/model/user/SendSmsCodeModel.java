package cn.fendedex.assistant.http.vo.model.user;

import java.io.Serializable;

/**
 * The answer to a code request: whether the code went out, and the message when it did not.
 */
public class SendSmsCodeModel implements Serializable {

    private boolean is_send;
    private String msg;

    public boolean isIs_send() {
        return is_send;
    }

    public void setIs_send(boolean is_send) {
        this.is_send = is_send;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
