/*
 * Search request parameters: a query key plus product type, channel and position filters, all as
 * public fields.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class GameSearchParam extends BaseParam {
    public String key; // 查询关键字
    public String product_type_id; // 频道id
    public String channel_id; // 渠道ID
    public String position;
}
