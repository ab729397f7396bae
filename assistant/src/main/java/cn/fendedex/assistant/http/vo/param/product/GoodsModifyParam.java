package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * One of the user's products, to edit it (type: the product type).
 */
public class GoodsModifyParam extends BaseParam {

    private int uid;
    private String product_id;
    private String type;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
