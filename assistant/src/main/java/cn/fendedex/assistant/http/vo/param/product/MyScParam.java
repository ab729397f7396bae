package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The user whose first-recharge accounts are listed.
 */
public class MyScParam extends BaseParam {

    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}
