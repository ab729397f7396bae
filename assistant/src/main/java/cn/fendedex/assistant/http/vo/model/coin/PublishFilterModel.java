package cn.fendedex.assistant.http.vo.model.coin;

import java.util.List;

/**
 * The tips and the attributes a product type of a game asks for when published.
 */
public class PublishFilterModel {

    private String tips;
    private String sell_tips;
    private String page_tips;
    private List<CoinPublishItemModel> product_attrs;
    private List<CoinPublishItemModel> user_attrs;

    public String getTips() {
        return tips;
    }

    public String getSell_tips() {
        return sell_tips;
    }

    public String getPage_tips() {
        return page_tips;
    }

    public List<CoinPublishItemModel> getProduct_attrs() {
        return product_attrs;
    }

    public List<CoinPublishItemModel> getUser_attrs() {
        return user_attrs;
    }
}
