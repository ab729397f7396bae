package cn.fendedex.assistant.http.vo.param.gift;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A page of gift packages of a game (by id or package), or of the user's.
 */
public class GiftListParam extends BaseParam {

    public String game_id;
    public String package_code;
    public int start_no;
    public int page_size;
}
