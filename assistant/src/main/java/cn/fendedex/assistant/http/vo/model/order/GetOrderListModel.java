/*
 * Wraps a list of OrderModel.
 */
package cn.fendedex.assistant.http.vo.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of orders.
 */
public class GetOrderListModel {

    /**
     * Starts empty, so the getter returns an empty list rather than null when unfilled.
     */
    private List<OrderModel> order_list = new ArrayList<OrderModel>();

    public List<OrderModel> getOrder_list() {
        return order_list;
    }
}
