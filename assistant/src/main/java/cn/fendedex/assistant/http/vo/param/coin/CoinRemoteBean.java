package cn.fendedex.assistant.http.vo.param.coin;

import android.widget.EditText;

/**
 * An attribute of a publish form and the field its value is typed in.
 */
public class CoinRemoteBean {

    private String id;
    private String key;
    private EditText value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public EditText getValue() {
        return value;
    }

    public void setValue(EditText value) {
        this.value = value;
    }
}
