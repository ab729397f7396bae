package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The progress of an order, seen from the buyer (1) or the seller (2).
 */
public class GetOrderStatusDetailParam extends BaseParam {

    private int position;
    private String order_id;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
