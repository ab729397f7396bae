package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A mobile to bind by its code; changing a bound mobile also needs the code sent to the old one.
 */
public class BindMobileParam extends BaseParam {

    public int uid;
    public String mobile;
    public String code;
    public int vcode_type;
    public String old_code;
    public int old_vcode_type;
}
