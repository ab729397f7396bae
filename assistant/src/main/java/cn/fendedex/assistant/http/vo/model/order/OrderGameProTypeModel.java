/*
 * Pairs a game with the product types ordered in it. The outer fields have setters, so code can
 * build or edit one, while ProType stays read-only.
 */
package cn.fendedex.assistant.http.vo.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * A game of the user's orders with the product types ordered in it.
 */
public class OrderGameProTypeModel implements Serializable {

    private String game_id;
    private String game_name;
    private List<ProType> product_type_list;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public List<ProType> getProduct_type_list() {
        return product_type_list;
    }

    /**
     * Keeps the list reference passed in, so later changes to that list show here.
     */
    public void setProduct_type_list(List<ProType> product_type_list) {
        this.product_type_list = product_type_list;
    }

    /**
     * Static and Serializable, so the outer object's list entries can go through Java
     * serialization with it.
     */
    public static class ProType implements Serializable {
        private String product_type_id;
        private String product_type_name;

        public String getProduct_type_id() {
            return product_type_id;
        }

        public String getProduct_type_name() {
            return product_type_name;
        }
    }
}
