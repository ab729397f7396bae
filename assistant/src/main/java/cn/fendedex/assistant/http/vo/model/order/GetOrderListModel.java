package cn.fendedex.assistant.http.vo.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of orders.
 */
public class GetOrderListModel {

    private List<Order> order_list = new ArrayList<Order>();

    public List<Order> getOrder_list() {
        return order_list;
    }

    public static class Order {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
