/*
 * A flat, read-only record of one order. All fields are private with getters only, and there are
 * two nested types: kefuAttr with public fields and Fkdb with getters. A value that never arrives
 * keeps its Java default, so numbers read 0, booleans read false, and strings, lists and fkdb_info
 * are null; callers cannot tell a real 0 or false from an unfilled field.
 */
package cn.fendedex.assistant.http.vo.model.order;

import java.util.List;

import cn.fendedex.assistant.http.vo.model.redpacket.RedPacketItemModel;

/**
 * An order as its detail shows it, to the buyer or the seller: the order, the product, the game
 * account delivered, and what the buyer may do with it.
 */
public class OrderModel {

    private String order_id;
    private int order_status;
    /**
     * Money fields are doubles, so sums carry binary rounding; for example, 0.1 + 0.2 is
     * 0.30000000000000004. Format them before showing.
     */
    private double order_amount;
    private double goods_price;
    private double account_fee;
    private double real_receipt;
    private double used_envelope_amount;
    /**
     * These three times are kept as raw strings; nothing here parses or compares them.
     */
    private String create_time;
    private String current_time;
    private String order_create_time;
    /**
     * A long number, unlike the string times above; it is 0 when unset.
     */
    private long order_cash_time;
    private String cancel_reason;
    /**
     * Null rather than empty when no list was filled in; check for null before iterating.
     */
    private List<RedPacketItemModel> envelope_list;
    private String product_name;
    private String product_type_id;
    private String product_type_name;
    private String product_subtype_name;
    private String product_id;
    /**
     * Count, stock and status are plain ints, and nothing here checks their meanings.
     */
    private int product_count;
    private int product_stock;
    private int product_status;
    private String package_code;
    private String download_url;
    private String game_name;
    private String game_server_name;
    private String game_pic;
    private String game_id;
    private String channel_id;
    private String channel_name;
    private int seller_uid;
    /**
     * The delivered account details are held as plain strings, including the password and the safe
     * key.
     */
    private String game_account;
    private String game_password;
    private String game_safekey;
    private String game_account_info;
    /**
     * An int code that is 0 when unset; no constants for it are declared here.
     */
    private int account_trade_type;
    private String game_official_website;
    private String game_official_website_intr;
    /**
     * A list of kefuAttr entries, null when absent.
     */
    private List<kefuAttr> kf_attr;
    private boolean is_official;
    /**
     * Permission and state flags; each reads false when its value never arrived.
     */
    private boolean second_charge;
    private boolean chat_flag;
    private boolean can_cancel_order;
    private boolean can_reminder;
    private boolean can_kefu_chat;
    /**
     * A separate flag from fkdb_info, and nothing here keeps the two in step, so either may be set
     * without the other.
     */
    private boolean click_fkdb;
    /**
     * Null when absent; check for null before calling its getters.
     */
    private Fkdb fkdb_info;

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public double getAccount_fee() {
        return account_fee;
    }

    public double getReal_receipt() {
        return real_receipt;
    }

    public double getUsed_envelope_amount() {
        return used_envelope_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public long getOrder_cash_time() {
        return order_cash_time;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public List<RedPacketItemModel> getEnvelope_list() {
        return envelope_list;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public String getProduct_subtype_name() {
        return product_subtype_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getProduct_count() {
        return product_count;
    }

    public int getProduct_stock() {
        return product_stock;
    }

    public int getProduct_status() {
        return product_status;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_server_name() {
        return game_server_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getSeller_uid() {
        return seller_uid;
    }

    public String getGame_account() {
        return game_account;
    }

    public String getGame_password() {
        return game_password;
    }

    public String getGame_safekey() {
        return game_safekey;
    }

    public String getGame_account_info() {
        return game_account_info;
    }

    public int getAccount_trade_type() {
        return account_trade_type;
    }

    public String getGame_official_website() {
        return game_official_website;
    }

    public String getGame_official_website_intr() {
        return game_official_website_intr;
    }

    public List<kefuAttr> getKf_attr() {
        return kf_attr;
    }

    /**
     * Named after the field rather than in an is-prefixed bean form, so callers must use
     * is_official().
     */
    public boolean is_official() {
        return is_official;
    }

    public boolean isSecond_charge() {
        return second_charge;
    }

    public boolean isChat_flag() {
        return chat_flag;
    }

    public boolean isCan_cancel_order() {
        return can_cancel_order;
    }

    public boolean isCan_reminder() {
        return can_reminder;
    }

    public boolean isCan_kefu_chat() {
        return can_kefu_chat;
    }

    public boolean isClick_fkdb() {
        return click_fkdb;
    }

    public Fkdb getFkdb_info() {
        return fkdb_info;
    }

    /** a customer-service attribute of the order: a name and a text that may hold links */
    public static class kefuAttr {

        /**
         * Public and mutable with no getters, so any code holding the object can change them.
         */
        public String key;
        public String value;
    }

    /** the state of the order's compensation guarantee, and its page */
    public static class Fkdb {

        /**
         * The status is a string, so compare it with equals rather than ==.
         */
        private String status;
        private String title;
        private String content;
        private String url;

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
