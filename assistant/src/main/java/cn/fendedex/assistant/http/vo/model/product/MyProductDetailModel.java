/*
 * Holds one of the user's listings in public mutable fields with no logic, so any code can read or
 * overwrite them directly; unset fields stay null, 0 or 0.0.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.util.List;

import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.http.vo.model.coin.CoinEditRemoteModel;

/**
 * One of the user's account listings, as the edit form fills it.
 */
public class MyProductDetailModel {

    public CoinEditRemoteModel attrs;
    /**
     * img is a plain array and stays null until set.
     */
    public String[] img;
    public int trade_mode;
    public int validity_day;
    public String server_name;
    public String server_id;
    public String product_title;
    public String product_info;
    public double product_price;
    public String game_account_name;
    public String game_account_passwd;
    public String game_safe_lock;
    public String mobile;
    public String qq;
    public String user_cmd;
    public List<ProductListFilter> filter_list;
}
