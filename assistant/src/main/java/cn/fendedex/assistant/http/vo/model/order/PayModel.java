package cn.fendedex.assistant.http.vo.model.order;

import java.io.Serializable;

/**
 * The result of a payment request: pay_status 10 or 20 is paid; msg says why not.
 */
public class PayModel implements Serializable {

    private int pay_status;
    private String msg;
    private String order_id;

    public int getPay_status() {
        return pay_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }
}
