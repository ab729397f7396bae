/*
 * Request parameters that carry one banner tag string, chosen by the caller through setTag. The
 * public constants list the tag strings callers pass in, grouped by where the content appears.
 * setTag accepts any string, so a value that is not in this list is stored just the same.
 */
package cn.fendedex.assistant.http.vo.param.other;

import cn.fendedex.base.http.base.BaseParam;

public class BannerByTagParam extends BaseParam {

    /**
     * TAG_SPLASH and TAG_SPLASH_SHOW share a comment but hold different strings, so pick the
     * constant by its value, not by its comment.
     */
    public static final String TAG_SPLASH = "app_splash";//开屏页
    public static final String TAG_SPLASH_SHOW = "app_splash_show";//开屏页
    public static final String TAG_APP_INDEX = "app_index";//首页轮播
    public static final String TAG_ACCOUNT = "app_account";//账号专区首页轮播
    public static final String TAG_GAMELIST = "app_gamelist";//新游上架
    public static final String TAG_GAMELIST_DC = "app_gamelist_dc";//点卡新游上架
    public static final String TAG_GAMELIST_SC = "app_gamelist_sc";
    public static final String TAG_GAMELIST_ALL = "app_gamelist_all";
    public static final String TAG_GAMELIST_SDC = "app_gamelist_sdc";
    public static final String TAG_GAMELIST_LIBAO = "app_gamelist_libao";
    public static final String TAG_APP_INDEX_NAV = "app_index_nav";//首页导航按钮与分类栏目
    public static final String TAG_APP_INDEX_TEXT_NAV = "app_index_text_nav";
    public static final String TAG_APP_INDEX_HEAD_AD = "app_index_head_ad";//广告
    public static final String TAG_APP_EQUIP = "app_gamelist_equip";
    public static final String TAG_MOBILE_DATA_HEAD = "mobile_data_head";//充流量
    public static final String TAG_GAMELIST_DL = "app_gamelist_dl";//手游代练
    public static final String TAG_TC_AD = "app_tc_ad";
    public static final String TAG_APP_INDEX_TOPIC = "app_index_topic";//首页专题
    public static final String TAG_NAVIGATION = "app_navigation";
    public static final String TAG_HOMEPAGE_MIDDLE = "app_homepage_middle";//首页中部广告
    public static final String TAG_USERCENTER_MIDDLE = "app_usercenter_middle";//个人中心中部广告
    public static final String TAG_USERCENTER_BOTTOM = "app_usercenter_bottom";//个人中心底部广告
    public static final String GAME_DETAIL = "game_detail";// 手游游戏详情
    public static final String SUBSCRIBE_GAMES = "subscribe_games";//预约下载游戏列表
    public static final String COUPON_BANNER = "coupon_banner";
    public static final String COUPON_PRODUCT_BANNER = "coupon_product_banner";
    /**
     * These two values are upper case, unlike the others, and HOME_TIME_LIMITED holds a longer
     * string than its name suggests. Pass the constant rather than retyping the text.
     */
    public static final String HOME_NEW_USER = "HOME_NEW_USER";
    public static final String HOME_TIME_LIMITED = "HOME_TIME_LIMITED_FREE";
    public static final String OFFCIAL_CHANNEL_PAGE = "official_channel_page";
    /**
     * The DISCOVER_PAGE_ constants drop the PAGE part in their values; for example,
     * DISCOVER_PAGE_HEAD_BANNER holds "discover_head_banner".
     */
    public static final String DISCOVER_PAGE_HEAD_BANNER = "discover_head_banner";
    public static final String DISCOVER_PAGE_MIDDLE_NAV = "discover_middle_nav";
    public static final String DISCOVER_PAGE_BOTTOM_NAV = "discover_bottom_nav";

    /**
     * Null until setTag is called.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
