package cn.fendedex.assistant.http.vo.param.coin;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The attributes a product type of a game asks for when published.
 */
public class PublishFilterParam extends BaseParam {

    private String product_subtype_id;
    private String game_id;

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
