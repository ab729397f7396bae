/*
 * Names the game, type and subtype whose shops are wanted; the three setters store the strings as
 * given, and an unset one stays null.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The shops selling one kind of goods of a game.
 */
public class ShopListParam extends BaseParam {
    private String game_id;
    private String product_type_id;
    /**
     * Not required by the class.
     */
    private String product_subtype_id;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }
}
