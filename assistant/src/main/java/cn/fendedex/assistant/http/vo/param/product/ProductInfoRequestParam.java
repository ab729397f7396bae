/*
 * Names one product and its type for a given user; the setters store the ids as given, and an
 * unset id stays null.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A product to show, of a product type.
 */
public class ProductInfoRequestParam extends BaseParam {

    /**
     * 0 until set.
     */
    private int uid;
    private String product_id;
    private String product_type_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }
}
