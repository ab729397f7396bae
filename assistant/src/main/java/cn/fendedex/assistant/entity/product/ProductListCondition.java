package cn.fendedex.assistant.entity.product;

import java.io.Serializable;

/**
 * One condition of a goods list: field, operator (EQ, BETWEEN...) and value.
 */
public class ProductListCondition implements Serializable {

    public String field;
    public String op;
    public String value;

    public ProductListCondition(String field, String op, String value) {
        this.field = field;
        this.op = op;
        this.value = value;
    }
}
