package cn.fendedex.assistant.http.vo.model.coin;

/**
 * One attribute of a publish form: its type is text, number, radio or checkbox; the options of radio and checkbox are its value split on backticks.
 */
public class CoinPublishItemModel {

    private String id;
    private String key;
    private String type;
    private String value;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
