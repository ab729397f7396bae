package cn.fendedex.assistant.http.vo.model.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * What the platform charges on a sale of a product type of a game (and client).
 */
public class TradeCostParam extends BaseParam {

    public String game_id;
    public String product_subtype_id;
    public String channel_id;
}
