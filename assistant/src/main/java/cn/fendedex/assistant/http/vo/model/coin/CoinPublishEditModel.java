/*
 * A read-only holder for a saved listing. Every field is private with only a getter, so nothing
 * here writes them, and an unfilled field keeps its Java default: 0, 0.0 or null.
 */
package cn.fendedex.assistant.http.vo.model.coin;

/**
 * One of the user's coin listings, as the edit form fills it.
 */
public class CoinPublishEditModel {

    private int product_count;
    /**
     * A long, unlike the int product_count, so a coin amount above 2,147,483,647 still fits.
     */
    private long coin_count;
    /**
     * A double, so prices carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double product_price;
    private String channel_id;
    private String channel_name;
    private String server_group_id;
    private String server_id;
    private String server_name;
    /**
     * Zero both when the listing says zero days and when the value never arrived.
     */
    private int validity_day;
    private String game_account_name;
    /**
     * The account password is held as a plain String.
     */
    private String game_account_passwd;
    private String game_role_name;
    private String game_user_level;
    private String game_safe_lock;
    private String qq;
    private String mobile;
    private String product_subtype_name;
    private String user_cmd;
    private String seller_online_time;
    /**
     * Nested attribute values, null when absent, so check for null before calling getProduct_attrs
     * or getSell_attrs on it.
     */
    private CoinEditRemoteModel attrs;

    public int getProduct_count() {
        return product_count;
    }

    public long getCoin_count() {
        return coin_count;
    }

    public double getProduct_price() {
        return product_price;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getServer_group_id() {
        return server_group_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public int getValidity_day() {
        return validity_day;
    }

    public String getGame_account_name() {
        return game_account_name;
    }

    public String getGame_account_passwd() {
        return game_account_passwd;
    }

    public String getGame_role_name() {
        return game_role_name;
    }

    public String getGame_user_level() {
        return game_user_level;
    }

    public String getGame_safe_lock() {
        return game_safe_lock;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProduct_subtype_name() {
        return product_subtype_name;
    }

    public String getUser_cmd() {
        return user_cmd;
    }

    public String getSeller_online_time() {
        return seller_online_time;
    }

    public CoinEditRemoteModel getAttrs() {
        return attrs;
    }
}
