/*
 * Gathers a coin listing field by field through setters only. With no getters, the values leave
 * the object only through reflection. It spans the game, server and channel, the product's type,
 * price and counts, the account and contact details, an SMS code and two attribute lists. Fields
 * never set stay null, 0 or 0.0.
 */
package cn.fendedex.assistant.http.vo.param.coin;

import cn.fendedex.base.http.base.BaseParam;
import java.util.List;

/**
 * A coin listing, new or changed (with its product_id), as the coin form sends it.
 */
public class CoinPublishParam extends BaseParam {

    /**
     * Only this field ties the request to an existing listing; the class does not check whether it
     * is set.
     */
    private String product_id;
    /**
     * coin_count is a long, so amounts past the int limit of 2147483647 fit, unlike product_count,
     * which is an int.
     */
    private long coin_count;
    private String game_id;
    private String mobile;
    private String package_code;
    private int product_count;
    /**
     * The price is a double; nothing here rounds it or checks that it is positive.
     */
    private double product_price;
    private String product_subtype_id;
    private String product_title;
    private String product_type_id;
    private String qq;
    private String server_id;
    private String product_subtype_name;
    /**
     * sms_vcode stays null unless set; the class does not know whether a code is needed.
     */
    private String sms_vcode;
    private String channel_id;
    private int validity_day;
    private String channel_name;
    private int uid;
    /**
     * Both attribute lists are stored by reference, not copied, so changes the caller makes to a
     * list after setting it still reach this object.
     */
    private List<CoinRemoteDataBean> product_attrs;
    private List<CoinRemoteDataBean> seller_attrs;
    /**
     * The account name, password, role, level and safe lock are plain strings with no checks here.
     */
    private String game_account_passwd;
    private String game_acount_name;
    private String game_role_name;
    private String game_user_level;
    private String game_safe_lock;
    private String user_cmd;
    private String seller_online_time;
    /**
     * trade_mode is a bare int whose values are not defined in this class.
     */
    private int trade_mode;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCoin_count(long coin_count) {
        this.coin_count = coin_count;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setProduct_subtype_name(String product_subtype_name) {
        this.product_subtype_name = product_subtype_name;
    }

    public void setSms_vcode(String sms_vcode) {
        this.sms_vcode = sms_vcode;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setValidity_day(int validity_day) {
        this.validity_day = validity_day;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_attrs(List<CoinRemoteDataBean> product_attrs) {
        this.product_attrs = product_attrs;
    }

    public void setSeller_attrs(List<CoinRemoteDataBean> seller_attrs) {
        this.seller_attrs = seller_attrs;
    }

    public void setGame_account_passwd(String game_account_passwd) {
        this.game_account_passwd = game_account_passwd;
    }

    public void setGame_acount_name(String game_acount_name) {
        this.game_acount_name = game_acount_name;
    }

    public void setGame_role_name(String game_role_name) {
        this.game_role_name = game_role_name;
    }

    public void setGame_user_level(String game_user_level) {
        this.game_user_level = game_user_level;
    }

    public void setGame_safe_lock(String game_safe_lock) {
        this.game_safe_lock = game_safe_lock;
    }

    public void setUser_cmd(String user_cmd) {
        this.user_cmd = user_cmd;
    }

    public void setSeller_online_time(String seller_online_time) {
        this.seller_online_time = seller_online_time;
    }

    public void setTrade_mode(int trade_mode) {
        this.trade_mode = trade_mode;
    }
}
