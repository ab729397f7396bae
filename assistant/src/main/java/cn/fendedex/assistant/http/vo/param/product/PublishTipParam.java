/*
 * Describes goods before they are published, for a tip request; each setter stores its value
 * unchanged.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The goods about to be published: game, channel, subtype and trade mode.
 */
public class PublishTipParam extends BaseParam {

    private String game_id;
    /**
     * Null until set.
     */
    private String product_subtype_id;
    private String channel_id;
    /**
     * An int, so an unset trade mode reads as 0 rather than missing.
     */
    private int trade_mode;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setTrade_mode(int trade_mode) {
        this.trade_mode = trade_mode;
    }
}
