package cn.fendedex.assistant.http.vo.model.account;

import java.util.List;

import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * An app page (the account zone, the official channels, one channel): its banners, the official
 * channels, the hot games and the recommended goods. A list the page has none of is null.
 */
public class AccountHomeModel {

    private List<BannerByTagModel> slide_list;
    private List<PlaceModel> official_ch_arr;
    private String official_ch_name;
    private List<Game> hot_game_list;
    private List<ProductInfoModel> recommend_products;

    public List<BannerByTagModel> getSlide_list() {
        return slide_list;
    }

    public List<PlaceModel> getOfficial_ch_arr() {
        return official_ch_arr;
    }

    public String getOfficial_ch_name() {
        return official_ch_name;
    }

    public List<Game> getHot_game_list() {
        return hot_game_list;
    }

    public List<ProductInfoModel> getRecommend_products() {
        return recommend_products;
    }
}
