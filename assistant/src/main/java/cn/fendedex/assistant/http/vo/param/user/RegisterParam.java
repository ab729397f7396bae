package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A registration by mobile, code (vcode_type 0 SMS, 1 voice), password and an optional invite code.
 */
public class RegisterParam extends BaseParam {

    public String mobile;
    public String password;
    public String code;
    public String invite_code;
    public int vcode_type;
}
