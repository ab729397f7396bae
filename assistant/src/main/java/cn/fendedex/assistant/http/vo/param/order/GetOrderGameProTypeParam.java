package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The user's orders of a status, grouped by game and product type.
 */
public class GetOrderGameProTypeParam extends BaseParam {

    private int uid;
    private int status;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
