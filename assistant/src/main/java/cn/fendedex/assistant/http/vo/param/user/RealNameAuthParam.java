package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The member's real name and ID card number, for the real-name check sellers pass.
 */
public class RealNameAuthParam extends BaseParam {

    public String real_name;
    public String id_card;
}
