package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;
import java.io.Serializable;

/**
 * An order to pay: by prepaid card (the card), or online (the pay type).
 */
public class OrderPayParam extends BaseParam implements Serializable {

    private String order_id;
    private String pay_type;
    private String card_type;
    private int card_amount;
    private String card_no;
    private String card_passwd;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /** alipay or weixin, for an online payment */
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_amount(int card_amount) {
        this.card_amount = card_amount;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_passwd(String card_passwd) {
        this.card_passwd = card_passwd;
    }
}
