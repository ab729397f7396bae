package cn.fendedex.assistant.http.vo.param.shelve;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A product of the user to put on sale.
 */
public class ShelveParam extends BaseParam {

    private int uid;
    private String product_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
