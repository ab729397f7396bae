/*
 * Holds one bought account's order, game and account name behind getters only; the class
 * implements Serializable, and with no setters its fields can be written only by reflection or
 * deserialization.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;

/**
 * A first-recharge account the user bought, that can be topped up.
 */
public class MyScModel implements Serializable {

    private String order_id;
    private String game_id;
    private String game_name;
    private String game_pic;
    private String account;

    public String getOrder_id() {
        return order_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public String getAccount() {
        return account;
    }
}
