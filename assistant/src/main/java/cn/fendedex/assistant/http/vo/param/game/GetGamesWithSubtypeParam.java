package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The product type whose games are asked for, each with its subtypes.
 */
public class GetGamesWithSubtypeParam extends BaseParam {

    private String product_type_id;

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }
}
