/*
 * Carries a user id and a coupon id; the setters only store them, and nothing in the class reads
 * them back.
 */
package cn.fendedex.assistant.http.vo.param.myvoucher;

import cn.fendedex.base.http.base.BaseParam;

/**
 * One voucher of the user.
 */
public class MyVoucherDetailParam extends BaseParam {

    private int uid;
    private String coupon_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
