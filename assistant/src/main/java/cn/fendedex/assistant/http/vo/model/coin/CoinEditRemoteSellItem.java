package cn.fendedex.assistant.http.vo.model.coin;

/**
 * A seller attribute's value in a listing.
 */
public class CoinEditRemoteSellItem {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
