package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A login by the code sent to a mobile (vcode_type 0 SMS, 1 voice), or by a third party's openid and access token.
 */
public class LoginParam extends BaseParam {

    public String mobile;
    public String code;
    public int vcode_type;
    public String type;
    public String openid;
    public String access_token;
}
