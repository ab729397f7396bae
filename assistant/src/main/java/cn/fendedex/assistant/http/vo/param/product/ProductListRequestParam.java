/*
 * Collects every input of a product-list query: where the goods come from (package, game, type,
 * channel, seller), which page, a keyword, five int switches, and three lists of conditions,
 * orders and filters. Each setter stores its argument as given, and nothing here validates,
 * combines or reads the values back, so a field left unset keeps its Java default.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;
import java.util.List;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.entity.product.ProductListOrder;

/**
 * A page of goods: game, type and channel, the conditions, orders and filters, and the page.
 */
public class ProductListRequestParam extends BaseParam {

    /**
     * Package code and game id both name a game; the class neither requires one of them nor stops
     * both being set.
     */
    private String package_code;
    private String game_id;
    private String product_type_id;
    private String channel_id;
    private int seller_uid;
    private int start_no;
    /**
     * start_no and page_size are stored unchanged, with no bound or zero check here.
     */
    private int page_size;
    /**
     * is_official and the four int switches after it are each 0 when their setters are not called.
     */
    private int is_official;
    private int is_support_kefu_screen;
    private int xc_promotion;
    private int get_back_return_money;
    private int is_general_coupon;
    private String key_word;
    /**
     * The three lists are kept by reference, so edits the caller makes to a list after setting it
     * still show here.
     */
    private List<ProductListCondition> sel_where;
    private List<ProductListOrder> sel_order;
    private List<ProductListFilter> sel_filter;

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setSeller_uid(int seller_uid) {
        this.seller_uid = seller_uid;
    }

    public void setStart_no(int start_no) {
        this.start_no = start_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public void setIs_support_kefu_screen(int is_support_kefu_screen) {
        this.is_support_kefu_screen = is_support_kefu_screen;
    }

    public void setXc_promotion(int xc_promotion) {
        this.xc_promotion = xc_promotion;
    }

    public void setGet_back_return_money(int get_back_return_money) {
        this.get_back_return_money = get_back_return_money;
    }

    public void setIs_general_coupon(int is_general_coupon) {
        this.is_general_coupon = is_general_coupon;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setSel_where(List<ProductListCondition> sel_where) {
        this.sel_where = sel_where;
    }

    public void setSel_order(List<ProductListOrder> sel_order) {
        this.sel_order = sel_order;
    }

    public void setSel_filter(List<ProductListFilter> sel_filter) {
        this.sel_filter = sel_filter;
    }
}
