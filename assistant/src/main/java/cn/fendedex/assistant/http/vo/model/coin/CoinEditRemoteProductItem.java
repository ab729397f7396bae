package cn.fendedex.assistant.http.vo.model.coin;

/**
 * A product attribute's value in a listing.
 */
public class CoinEditRemoteProductItem {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
