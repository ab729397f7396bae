package cn.fendedex.assistant.http.vo.param.myvoucher;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The user whose vouchers are listed.
 */
public class MyVoucherListParam extends BaseParam {

    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}
