/*
 * Groups a listing's product and seller attribute values into two lists of id-and-value pairs;
 * each list is null unless filled.
 */
package cn.fendedex.assistant.http.vo.model.coin;

import java.util.List;

/**
 * The attribute values a listing was published with.
 */
public class CoinEditRemoteModel {

    private List<CoinEditRemoteProductItem> product_attrs;
    private List<CoinEditRemoteSellItem> sell_attrs;

    public List<CoinEditRemoteProductItem> getProduct_attrs() {
        return product_attrs;
    }

    public List<CoinEditRemoteSellItem> getSell_attrs() {
        return sell_attrs;
    }
}
