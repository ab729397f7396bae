package cn.fendedex.assistant.http.vo.model.product;

/**
 * The pre-check of an account listing: whether an SMS code must confirm it, and the notices to
 * show before it is published.
 */
public class AccountPublishCheckModel {

    public boolean send_sms_code;
    public String verify_msg;
    public String official_msg;
    public boolean delay_payment;
    public String delay_msg;
    public boolean sub_account_alert;
    public String sub_account_msg;
    public String verify_notice;
}
