package cn.fendedex.assistant.entity.product;

import java.io.Serializable;

/**
 * One order of a goods list: field and direction (ASC or DESC).
 */
public class ProductListOrder implements Serializable {

    public String field;
    public String order;

    public ProductListOrder(String field, String order) {
        this.field = field;
        this.order = order;
    }
}
