/*
 * Gathers every home page section in one object: carousel boards, navigation, announcements,
 * recent deals, game and VIP lists, product lists, "more" links, and newcomer and coupon data. The
 * transient unread count is skipped by serializers that honor the modifier, such as Gson, so it
 * stays 0 until the app sets it.
 */
package cn.fendedex.zuhao.vo.model.home;

import java.util.List;

/**
 * app.home_page 返回的首页数据
 */
public class HomeModel {
    public List<Board> main_boards;
    public List<Nav> main_nav;
    public List<Anno> actvity_announcements;
    public List<RecentInfo> recent_success_info;
    public List<Game> games;
    public List<Game> pc_games;
    public List<Game> vips;
    public List<Board> vip_boards;
    public List<Product> game_products;
    public List<Product> vip_products;
    public List<Anno> announcement;
    public String more_games_url;
    public String more_pc_games_url;
    public String more_vips_url;
    public String more_game_products_url;
    public boolean is_newcomer;
    public String newcomer_url;
    public List<NewcomerGift> newcomer_gift;
    public int userCoupons;
    public List<NewcomerGift> userNotifyCoupons;

    // 本地未读消息数，不来自接口
    public transient int _temp_unReadMsgCount;
}
