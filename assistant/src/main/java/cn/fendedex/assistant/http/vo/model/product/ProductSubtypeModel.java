/*
 * Holds seven lists of SubtypeInfo entries, one for each group named sch, sch_dc, dc, account,
 * coin, equip and dl. Each entry describes one subtype: its id, name and icon, a highest discount,
 * a publish flag, a price range, several support flags, a product count, and an official-channel
 * flag with a description URL. The model is a plain holder with no logic, and lists and entries
 * are read and replaced through getters and setters.
 */
package cn.fendedex.assistant.http.vo.model.product;

import cn.fendedex.assistant.http.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProductSubtypeModel extends BaseModel implements Serializable {

    /**
     * Getters return the stored list itself and setters keep the caller's reference, so changes
     * made to a list show through the model. Any list that was never set is null.
     */
    private List<SubtypeInfo> sch;
    private List<SubtypeInfo> sch_dc;
    private List<SubtypeInfo> dc;
    private List<SubtypeInfo> account;
    private List<SubtypeInfo> coin;
    private List<SubtypeInfo> equip;
    private List<SubtypeInfo> dl;

    public List<SubtypeInfo> getSch() {
        return sch;
    }

    public void setSch(List<SubtypeInfo> sch) {
        this.sch = sch;
    }

    public List<SubtypeInfo> getSch_dc() {
        return sch_dc;
    }

    public void setSch_dc(List<SubtypeInfo> sch_dc) {
        this.sch_dc = sch_dc;
    }

    public List<SubtypeInfo> getDc() {
        return dc;
    }

    public void setDc(List<SubtypeInfo> dc) {
        this.dc = dc;
    }

    public List<SubtypeInfo> getAccount() {
        return account;
    }

    public void setAccount(List<SubtypeInfo> account) {
        this.account = account;
    }

    public List<SubtypeInfo> getCoin() {
        return coin;
    }

    public void setCoin(List<SubtypeInfo> coin) {
        this.coin = coin;
    }

    public List<SubtypeInfo> getEquip() {
        return equip;
    }

    public void setEquip(List<SubtypeInfo> equip) {
        this.equip = equip;
    }

    public List<SubtypeInfo> getDl() {
        return dl;
    }

    public void setDl(List<SubtypeInfo> dl) {
        this.dl = dl;
    }

    /**
     * Static nested entry type, so instances can be created without an outer ProductSubtypeModel.
     * Every field starts at its Java default (null, 0, 0.0 or false) until it is set.
     */
    public static class SubtypeInfo {
        private String id;
        private String name;
        private String icon;
        private double highest_discount;//最高折扣
        private int is_publish;//是否可发布
        /**
         * max_price and min_price are stored as given; nothing here orders them or checks
         * min_price against max_price.
         */
        private double max_price;
        private double min_price;
        private boolean support_db;
        /**
         * support_no_image has a getter but no setter in this class.
         */
        private boolean support_no_image;
        private boolean is_qq_type;
        private boolean is_8868_type;
        private int product_count;
        private boolean official_channel;
        private String official_ch_desc_url;

        public int getProduct_count() {
            return product_count;
        }

        public void setProduct_count(int product_count) {
            this.product_count = product_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public double getHighest_discount() {
            return highest_discount;
        }

        public void setHighest_discount(double highest_discount) {
            this.highest_discount = highest_discount;
        }

        /**
         * is_publish is an int rather than a boolean, so callers compare it with a number. Nothing
         * here limits which values it can take.
         */
        public int getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(int is_publish) {
            this.is_publish = is_publish;
        }

        public double getMax_price() {
            return max_price;
        }

        public void setMax_price(double max_price) {
            this.max_price = max_price;
        }

        public double getMin_price() {
            return min_price;
        }

        public void setMin_price(double min_price) {
            this.min_price = min_price;
        }

        public boolean isSupport_db() {
            return support_db;
        }

        public void setSupport_db(boolean support_db) {
            this.support_db = support_db;
        }

        public boolean isSupport_no_image() {
            return support_no_image;
        }

        /**
         * This getter and is_8868_type() below use the field's own name rather than the isX form
         * the other flags use, so look them up by that name.
         */
        public boolean is_qq_type() {
            return is_qq_type;
        }

        public void setIs_qq_type(boolean is_qq_type) {
            this.is_qq_type = is_qq_type;
        }

        public boolean is_8868_type() {
            return is_8868_type;
        }

        public void setIs_8868_type(boolean is_8868_type) {
            this.is_8868_type = is_8868_type;
        }

        public boolean isOfficial_channel() {
            return official_channel;
        }

        public void setOfficial_channel(boolean official_channel) {
            this.official_channel = official_channel;
        }

        public String getOfficial_ch_desc_url() {
            return official_ch_desc_url;
        }

        public void setOfficial_ch_desc_url(String official_ch_desc_url) {
            this.official_ch_desc_url = official_ch_desc_url;
        }
    }
}
