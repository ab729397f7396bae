package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A code to send to a mobile, for what (login, register, bindmobile).
 */
public class SendSmsCodeParam extends BaseParam {

    public String mobile;
    public String type;
}
