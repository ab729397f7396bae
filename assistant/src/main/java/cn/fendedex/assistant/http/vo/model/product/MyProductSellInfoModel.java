package cn.fendedex.assistant.http.vo.model.product;

import java.util.List;

/**
 * The user's goods on sale, counted by product type.
 */
public class MyProductSellInfoModel {

    public List<SellInfo> sell_infos;

    public static class SellInfo {
        public String product_type_id;
        public String product_type_name;
        public int count;
    }
}
