/*
 * A read-only record of one homepage product with its game. Unfilled fields stay null or 0.0, and
 * the object can pass through Java serialization.
 */
package cn.fendedex.assistant.http.vo.model.other;

import java.io.Serializable;

/**
 * A hot product of the homepage.
 */
public class HomeHotPro implements Serializable {

    private String product_id;
    private String product_title;
    /**
     * A double, so the price carries binary rounding; format it before showing.
     */
    private double product_price;
    private String game_id;
    private String game_name;
    private String game_pic;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public double getProduct_price() {
        return product_price;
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
}
