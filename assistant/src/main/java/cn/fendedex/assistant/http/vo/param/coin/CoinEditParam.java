/*
 * Names a listing to edit by product id, product type and user id, set through setters only; uid
 * stays 0 and the strings stay null if never set.
 */
package cn.fendedex.assistant.http.vo.param.coin;

import cn.fendedex.base.http.base.BaseParam;

/**
 * One of the user's coin listings, to edit it.
 */
public class CoinEditParam extends BaseParam {

    private String product_id;
    private String product_type;
    private int uid;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
