/*
 * A read-only record of the homepage. Most sections are lists of BannerByTagModel; there is also a
 * single head ad, text links, official channels, hot products and two nested record types. Nothing
 * is set here, so any section the response lacks is null, counts are 0 and the download flag is
 * false. NewAndHotGame.setPos is the file's one setter.
 */
package cn.fendedex.assistant.http.vo.model.other;

import java.io.Serializable;
import java.util.List;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;

/**
 * The homepage: sliders and banners by tag, navigation, text links, trade count, official channels, hot goods, the user's installed games with their goods counts and the game ranks.
 */
public class HomepageModel {

    private List<BannerByTagModel> head_slider_list;
    private List<BannerByTagModel> middle_slider_list;
    /**
     * A single banner rather than a list, so it is null, not empty, when absent.
     */
    private BannerByTagModel app_index_head_ad;
    private List<BannerByTagModel> app_index_nav;
    private List<BannerByTagModel> app_index_topic;
    private List<BannerByTagModel> app_index_text_nav;
    private List<BannerByTagModel> subscribe_games;
    private List<BannerByTagModel> newcomer_arr;
    private List<BannerByTagModel> time_limited_free;
    /**
     * Uses the TextLink type nested in TextLinkByTagModel of this package.
     */
    private List<TextLinkByTagModel.TextLink> text_link_list;
    /**
     * An int count; it is 0 both for no trades and for a missing value.
     */
    private int trade_count;
    /**
     * The same PlaceModel type as the official channels in AccountHomeModel.
     */
    private List<PlaceModel> official_ch_arr;
    private List<HomeHotPro> hot_product;
    /**
     * LocalGame entries carry a game id but have no name or picture field.
     */
    private List<LocalGame> local_game_info;
    private String local_game_link_txt;
    /**
     * Both rank lists share the NewAndHotGame type.
     */
    private List<NewAndHotGame> new_game_rank_list;
    private List<NewAndHotGame> hot_game_rank_list;
    /**
     * False when the value never arrives.
     */
    private boolean is_show_download;

    public List<BannerByTagModel> getHead_slider_list() {
        return head_slider_list;
    }

    public List<BannerByTagModel> getMiddle_slider_list() {
        return middle_slider_list;
    }

    public BannerByTagModel getApp_index_head_ad() {
        return app_index_head_ad;
    }

    public List<BannerByTagModel> getApp_index_nav() {
        return app_index_nav;
    }

    public List<BannerByTagModel> getApp_index_topic() {
        return app_index_topic;
    }

    public List<BannerByTagModel> getApp_index_text_nav() {
        return app_index_text_nav;
    }

    public List<BannerByTagModel> getSubscribe_games() {
        return subscribe_games;
    }

    public List<BannerByTagModel> getNewcomer_arr() {
        return newcomer_arr;
    }

    public List<BannerByTagModel> getTime_limited_free() {
        return time_limited_free;
    }

    public List<TextLinkByTagModel.TextLink> getText_link_list() {
        return text_link_list;
    }

    public int getTrade_count() {
        return trade_count;
    }

    public List<PlaceModel> getOfficial_ch_arr() {
        return official_ch_arr;
    }

    public List<HomeHotPro> getHot_product() {
        return hot_product;
    }

    public List<LocalGame> getLocal_game_info() {
        return local_game_info;
    }

    public String getLocal_game_link_txt() {
        return local_game_link_txt;
    }

    public List<NewAndHotGame> getNew_game_rank_list() {
        return new_game_rank_list;
    }

    public List<NewAndHotGame> getHot_game_rank_list() {
        return hot_game_rank_list;
    }

    /**
     * The getter keeps the field's name instead of an is-prefixed bean form.
     */
    public boolean is_show_download() {
        return is_show_download;
    }

    /**
     * Serializable, although HomepageModel itself is not.
     */
    public static class LocalGame implements Serializable {
        private String game_id;
        private String download_url;
        private int account_total_count;
        private String activitie_icon;
        private String activitie_type_name;
        /**
         * The two discounts are strings, while the counts below are ints that read 0 when unset.
         */
        private String rech_highest_discount;
        private String sd_highest_discount;
        private int sd_total_count;
        private int gift_total_count;
        private int coupon_num;

        public String getGame_id() {
            return game_id;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getAccount_total_count() {
            return account_total_count;
        }

        public String getActivitie_icon() {
            return activitie_icon;
        }

        public String getActivitie_type_name() {
            return activitie_type_name;
        }

        public String getRech_highest_discount() {
            return rech_highest_discount;
        }

        public String getSd_highest_discount() {
            return sd_highest_discount;
        }

        public int getSd_total_count() {
            return sd_total_count;
        }

        public int getGift_total_count() {
            return gift_total_count;
        }

        public int getCoupon_num() {
            return coupon_num;
        }
    }

    public static class NewAndHotGame implements Serializable {
        private String game_id;
        private String game_name;
        private String game_pic;
        /**
         * Unlike every other field in this file, pos has a setter, so it can be changed after the
         * object is filled.
         */
        private int pos;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_pic() {
            return game_pic;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
