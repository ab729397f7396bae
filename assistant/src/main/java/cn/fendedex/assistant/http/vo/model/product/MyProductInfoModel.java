/*
 * One entry of GoodsManagerModel's product_list, read-only from outside: fields are private with
 * getters and no setters, so only reflection can fill them, and unset ones return null, 0 or
 * false.
 */
package cn.fendedex.assistant.http.vo.model.product;

/**
 * One of the user's products as the manager lists it.
 */
public class MyProductInfoModel {

    private String product_id;
    private String product_title;
    private double product_price;
    /**
     * The type and subtype ids are kept as strings, not numbers.
     */
    private String product_type_id;
    private String product_subtype_id;
    private String product_subtype_name;
    /**
     * status is a bare number; status_desc carries its text alongside it.
     */
    private int status;
    private String status_desc;
    private String game_id;
    private String game_name;
    /**
     * support_db and need_auth stay false when the value is never set.
     */
    private boolean support_db;
    private boolean need_auth;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public double getProduct_price() {
        return product_price;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public String getProduct_subtype_id() {
        return product_subtype_id;
    }

    public String getProduct_subtype_name() {
        return product_subtype_name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public boolean isSupport_db() {
        return support_db;
    }

    public boolean isNeed_auth() {
        return need_auth;
    }
}
