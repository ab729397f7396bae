/*
 * Parameters for asking the server to send a code: the target mobile, the delivery type and a
 * reason. Each is set through its own setter because the fields are private.
 */
package cn.fendedex.zuhao.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

public class SendSmsCodeParam extends BaseParam {
    private String mobile;
    // voice 语音，text 短信
    private String type;
    private String reason;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
