/*
 * Has the same product type, channel and position fields as GameSearchParam, but no search key.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class GetAlphabetParam extends BaseParam{
    public String product_type_id; // 频道id
    public String channel_id; // 渠道ID
    public String position;
}
