/*
 * Holds the fields of an order request; each setter stores its argument unchanged, and nothing
 * here reads a value back or checks it.
 */
package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * An order of items of a product, in a trade mode (1 guarantee, 2 consignment, 0 none).
 */
public class CreateOrderParam extends BaseParam {

    private int uid;
    private String product_id;
    private String product_type_id;
    /**
     * Not checked here: a zero or negative count is stored as given.
     */
    private int buy_count;
    /**
     * Left unset, it stays 0.
     */
    private int trade_mode_type;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setTrade_mode_type(int trade_mode_type) {
        this.trade_mode_type = trade_mode_type;
    }
}
