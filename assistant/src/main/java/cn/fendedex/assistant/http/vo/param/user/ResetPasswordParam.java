package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A new login password, by the code sent to the account's mobile.
 */
public class ResetPasswordParam extends BaseParam {

    public String mobile;
    public String code;
    public String new_password;
}
