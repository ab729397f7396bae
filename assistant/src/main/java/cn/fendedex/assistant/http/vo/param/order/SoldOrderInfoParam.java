/*
 * Has the same shape as the bought-order request, a user id and an order id, each stored unchanged
 * by its setter.
 */
package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * An order the user sold.
 */
public class SoldOrderInfoParam extends BaseParam {

    private int uid;
    private String order_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
