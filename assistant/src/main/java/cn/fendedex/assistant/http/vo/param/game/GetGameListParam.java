/*
 * Has the three filters of GetAlphabetParam plus an alphabet value, all as public fields.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class GetGameListParam extends BaseParam {
    public String product_type_id;
    public String channel_id;
    public String position;
    public String alphabet;
}
