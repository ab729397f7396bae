/*
 * Lists shops, each a uid, nickname and product count, behind getters only; neither class
 * implements Serializable, shops is null when never set, and unset counts and uids read 0.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.util.List;

/**
 * The sellers (shops) of one kind of goods of a game.
 */
public class ShopListModel {
    private List<ShopInfo> shops;

    public List<ShopInfo> getShops() {
        return shops;
    }

    public static class ShopInfo {
        private int uid;
        private String nick_name;
        private int product_count;

        public int getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getProduct_count() {
            return product_count;
        }
    }
}
