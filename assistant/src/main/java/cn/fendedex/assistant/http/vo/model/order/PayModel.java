package cn.fendedex.assistant.http.vo.model.order;

import java.io.Serializable;

/**
 * The result of a payment request: pay_status 10 or 20 is paid; msg says why not. pay_info is the
 * order as the backend signed it for an online payment.
 */
public class PayModel implements Serializable {

    private int pay_status;
    private String msg;
    private String order_id;
    private String pay_info;

    public int getPay_status() {
        return pay_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_info() {
        return pay_info;
    }
}
