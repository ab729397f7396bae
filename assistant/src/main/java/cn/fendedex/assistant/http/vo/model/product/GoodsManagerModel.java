package cn.fendedex.assistant.http.vo.model.product;

import java.util.List;

/**
 * A page of the user's products.
 */
public class GoodsManagerModel {

    private List<MyProductInfoModel> product_list;

    public List<MyProductInfoModel> getProduct_list() {
        return product_list;
    }
}
