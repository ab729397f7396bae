package cn.fendedex.assistant.http.vo.model.myvoucher;

/**
 * The result of activating a voucher: whether it was activated, and the message to show.
 */
public class MyVoucherJihuoModel {

    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
