/*
 * Holds a three-level tree: the list of filters, each with a key, a name and items, and each item
 * a name and a value; every level implements Serializable and offers getters only.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * The custom attributes a seller picks when publishing (seller_online_time, account_bind_info),
 * each with its items.
 */
public class ProductFilterModel implements Serializable {

    private List<ProductFilter> filter_list;

    public List<ProductFilter> getFilter_list() {
        return filter_list;
    }

    public static class ProductFilter implements Serializable {
        private String key;
        private String name;
        /**
         * item_list is null, not empty, when never set, so callers must check it before iterating.
         */
        private List<Item> item_list;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<Item> getItem_list() {
            return item_list;
        }

        public static class Item implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
