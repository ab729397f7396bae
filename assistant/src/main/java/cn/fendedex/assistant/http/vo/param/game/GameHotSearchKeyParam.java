/*
 * Request parameters that carry a position and a product type id in public fields.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class GameHotSearchKeyParam extends BaseParam {
    public String position;//游戏位置
    public String product_type_id;//游戏频道
}
