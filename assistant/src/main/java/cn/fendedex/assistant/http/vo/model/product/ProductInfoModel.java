package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;
import java.util.List;

import cn.fendedex.assistant.http.vo.model.redpacket.RedPacketItemModel;

/**
 * One product (goods) as the lists and the detail pages show it. Fields are read directly; the
 * picture arrays and the official-channel flags through their getters.
 */
public class ProductInfoModel implements Serializable {

    public String product_id;
    public String product_title;
    public String product_info;
    public double product_price;
    public double product_original_price;
    public double product_discount_info;
    public String product_subtype_name;
    public int product_stock;
    public int coin_count;
    public int trade_mode;
    public double turnover;
    public String game_id;
    public String game_name;
    public String game_pic;
    public String channel_name;
    public String server_id;
    public String server_name;
    public String end_time;
    public String finish_time;
    public String requirement;
    public String other_desc;
    public String tips;
    public String source;
    public String source_url;
    public String apk_down_url;
    public int seller_uid;
    public String seller_user_nick_name;
    public String seller_shop_name;
    public String official_ch_name;
    public boolean is_8868_official_ch;
    public boolean enable_redenvelope;
    public boolean alread_take_envelope;
    public List<RedPacketItemModel> redenvelopes;
    public String[] system_img;
    public List<ProductTag> product_tags;

    private String[] imgs_small;
    private String[] imgs_big;
    private int img_number;
    private String official_ch_icon;
    private boolean official_ch_product;

    public String[] getImgs_small() {
        return imgs_small;
    }

    public String[] getImgs_big() {
        return imgs_big;
    }

    public int getImg_number() {
        return img_number;
    }

    public String getOfficial_ch_icon() {
        return official_ch_icon;
    }

    public boolean isOfficial_ch_product() {
        return official_ch_product;
    }

    public boolean is_8868_official_ch() {
        return is_8868_official_ch;
    }
}
