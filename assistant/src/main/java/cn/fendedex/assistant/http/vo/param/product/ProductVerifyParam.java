package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A product to put on sale again.
 */
public class ProductVerifyParam extends BaseParam {

    private String product_id;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
