package cn.fendedex.assistant.http.vo.param.coin;

/**
 * An attribute's value as a listing sends it.
 */
public class CoinRemoteDataBean {

    private String id;
    private String key;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
