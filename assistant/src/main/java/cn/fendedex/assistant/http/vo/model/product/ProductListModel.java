package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods of a list, with the subtype the list was filtered by.
 */
public class ProductListModel implements Serializable {

    private List<ProductInfoModel> goods_list;
    private String product_subtype_name;
    private String product_subtype_id;

    public List<ProductInfoModel> getGoods_list() {
        return goods_list;
    }

    public String getProduct_subtype_name() {
        return product_subtype_name;
    }

    public String getProduct_subtype_id() {
        return product_subtype_id;
    }
}
