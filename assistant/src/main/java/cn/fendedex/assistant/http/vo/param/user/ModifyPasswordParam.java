package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A change of the login password.
 */
public class ModifyPasswordParam extends BaseParam {

    public int uid;
    public String old_password;
    public String new_password;
}
