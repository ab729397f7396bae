package cn.fendedex.assistant.http.vo.model.order;

import java.util.List;

/**
 * The progress of an order: each step with its time, and the server's time (for the countdown).
 */
public class GetOrderStatusDetailModel {

    private String current_time;
    private List<OrderStatusDesc> handel_list;

    public String getCurrent_time() {
        return current_time;
    }

    public List<OrderStatusDesc> getHandel_list() {
        return handel_list;
    }

    /** one step of an order's progress */
    public static class OrderStatusDesc {

        private String time;
        private String desc;

        public String getTime() {
            return time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
