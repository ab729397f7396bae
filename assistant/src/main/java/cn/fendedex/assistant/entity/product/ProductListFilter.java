package cn.fendedex.assistant.entity.product;

import java.io.Serializable;

/**
 * One attribute filter of a goods list: key and value.
 */
public class ProductListFilter implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
