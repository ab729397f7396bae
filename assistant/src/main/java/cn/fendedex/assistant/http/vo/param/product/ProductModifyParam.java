/*
 * Holds the full set of edits to an existing listing: its product_id and owner, where it sits
 * (game, type, subtype, server), contact details, title, text and price, the trade mode, the game
 * account's login data, validity, images, and the attribute and filter lists. It mirrors the
 * publish request, but it names the listing to change and has no SMS or verify code fields. The
 * setters only assign, so the object is filled field by field, and nothing checks that required
 * fields were set.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.http.vo.param.coin.CoinRemoteDataBean;
import cn.fendedex.base.http.base.BaseParam;
import java.util.List;

/**
 * The changes to one of the user's account listings.
 */
public class ProductModifyParam extends BaseParam {

    /**
     * The listing to change; it stays null until set, since no constructor fills it.
     */
    private String product_id;
    private int uid;
    private String game_id;
    private String product_type_id;
    private String product_subtype_id;
    private String server_id;
    private String mobile;
    private String qq;
    private String product_title;
    private String product_info;
    /**
     * The price is text, so whatever format the caller gives is kept as is, with no parsing or
     * rounding here.
     */
    private String product_price;
    /**
     * Stored as any int; the class does not limit it to known modes.
     */
    private int trade_mode;
    private String game_account_passwd;
    private String game_safe_lock;
    private String game_account_name;
    private String user_cmd;
    /**
     * An int, 0 when not set.
     */
    private int validity_day;
    private List<String> image_list;
    /**
     * false unless set; the class does not tie it to whether image_list is empty.
     */
    private boolean no_image;
    /**
     * Both attribute lists and filter_list are stored by reference, not copied.
     */
    private List<CoinRemoteDataBean> product_attrs;
    private List<CoinRemoteDataBean> seller_attrs;
    private List<ProductListFilter> filter_list;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setTrade_mode(int trade_mode) {
        this.trade_mode = trade_mode;
    }

    public void setGame_account_passwd(String game_account_passwd) {
        this.game_account_passwd = game_account_passwd;
    }

    public void setGame_safe_lock(String game_safe_lock) {
        this.game_safe_lock = game_safe_lock;
    }

    public void setGame_account_name(String game_account_name) {
        this.game_account_name = game_account_name;
    }

    public void setUser_cmd(String user_cmd) {
        this.user_cmd = user_cmd;
    }

    public void setValidity_day(int validity_day) {
        this.validity_day = validity_day;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public void setNo_image(boolean no_image) {
        this.no_image = no_image;
    }

    public void setProduct_attrs(List<CoinRemoteDataBean> product_attrs) {
        this.product_attrs = product_attrs;
    }

    public void setSeller_attrs(List<CoinRemoteDataBean> seller_attrs) {
        this.seller_attrs = seller_attrs;
    }

    public void setFilter_list(List<ProductListFilter> filter_list) {
        this.filter_list = filter_list;
    }
}
