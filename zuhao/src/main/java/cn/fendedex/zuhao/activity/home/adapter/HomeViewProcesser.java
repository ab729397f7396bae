/*
 * Flattens a HomeModel into the row list a HomeAdapter displays. processViewData clears the list
 * and runs the section builders in a fixed order, which is the order the rows appear on screen.
 * Each builder appends DataItems tagged with a HomeAdapter type and carrying the payload that
 * type's holder reads; sections whose source data is null or empty add nothing. A bottom row is
 * always appended last, and the list given to the constructor is filled in place, never replaced.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import cn.fendedex.zuhao.vo.model.home.HomeModel;
import cn.fendedex.zuhao.vo.model.home.More;

import java.util.List;

/**
 * 根据数据包构造view数据
 */
public class HomeViewProcesser {

    /**
     * Output list, held by reference so an adapter built on the same list sees the rows.
     */
    List<DataItem> datas;
    /**
     * Model for the current pass; the section builders read it instead of taking a parameter.
     */
    HomeModel model;

    public HomeViewProcesser(List<DataItem> datas) {
        this.datas = datas;
    }

    /**
     * A null model returns before clearing, so the previous rows stay, though the model field is
     * still overwritten with null. Otherwise all earlier rows are dropped before rebuilding.
     */
    public void processViewData(HomeModel model) {
        this.model = model;
        if (model == null) return;
        datas.clear();

        processView_banner();
        processView_userCoupon();
        processView_nav();
        processView_notice();
        processView_newComer();
        processView_hotGame();
        processView_hotGamePc();
        processView_vip();
        processView_gamePros();
        processView_vipPros();
        processView_anno();

        processView_temp();

    }

    private void processView_banner() {
        DataItem item;
        // Stores the whole model, not just the boards, because ViewHolderBannerMsg also reads the
        // unread message count from it.
        if (model.main_boards != null && model.main_boards.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_BANNER);
            item.setData(model);
            datas.add(item);
        }
    }

    private void processView_nav() {
        DataItem item;
        if (model.main_nav != null && model.main_nav.size() > 0) {
            for (int i = 0; i < model.main_nav.size(); i++) {
                item = new DataItem();
                item.setType(HomeAdapter.TYPE_NAV);
                item.setData(model.main_nav.get(i));
                datas.add(item);
            }
        }
    }

    private void processView_notice() {
        DataItem item;
        // Only one notice row is added: activity announcements win whenever they are non-empty,
        // and recent success info is used only otherwise. The row carries the whole list, not
        // single entries.
        if (model.actvity_announcements != null && model.actvity_announcements.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_ACT_ANNO);
            item.setData(model.actvity_announcements);
            datas.add(item);
        } else {
            if (model.recent_success_info != null && model.recent_success_info.size() > 0) {
                item = new DataItem();
                item.setType(HomeAdapter.TYPE_NOTICE);
                item.setData(model.recent_success_info);
                datas.add(item);
            }
        }
    }

    private void processView_hotGame() {
        DataItem item;
        if (model.games != null && model.games.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_TITLE);
            item.setData("热门手游");
            datas.add(item);

            // Cells alternate left and right by index within this section, starting left: 3 games
            // give LEFT, RIGHT, LEFT. With the title and the trailing MORE row, the section adds
            // games.size() + 2 rows.
            for (int i = 0; i < model.games.size(); i++) {
                item = new DataItem();
                if (i % 2 == 0) {
                    item.setType(HomeAdapter.TYPE_HOT_LEFT);
                } else {
                    item.setType(HomeAdapter.TYPE_HOT_RIGHT);
                }
                item.setData(model.games.get(i));
                datas.add(item);
            }

            item = new DataItem();
            item.setType(HomeAdapter.TYPE_MORE);
            item.setData(new More("更多游戏", model.more_games_url));
            datas.add(item);
        }
    }

    private void processView_hotGamePc() {
        DataItem item;
        if (model.pc_games != null && model.pc_games.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_TITLE);
            item.setData("热门端游");
            datas.add(item);

            // Built like the mobile section with its own title and more link; the parity restarts
            // at 0, so the first entry is always left.
            for (int i = 0; i < model.pc_games.size(); i++) {
                item = new DataItem();
                if (i % 2 == 0) {
                    item.setType(HomeAdapter.TYPE_HOT_LEFT);
                } else {
                    item.setType(HomeAdapter.TYPE_HOT_RIGHT);
                }
                item.setData(model.pc_games.get(i));
                datas.add(item);
            }

            item = new DataItem();
            item.setType(HomeAdapter.TYPE_MORE);
            item.setData(new More("更多游戏", model.more_pc_games_url));
            datas.add(item);
        }
    }

    private void processView_vip() {
        DataItem item;
        // The section appears if either vips or vip_boards has entries. It then adds a title, a
        // banner only when vip_boards is non-empty, one TYPE_VIP row per vip and a MORE row, so
        // boards with a null or empty vips list give title, banner, more.
        if ((model.vips != null && model.vips.size() > 0) || (model.vip_boards != null && model.vip_boards.size() > 0)) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_TITLE);
            item.setData("视频VIP专区");
            datas.add(item);

            if (model.vip_boards != null && model.vip_boards.size() > 0) {
                item = new DataItem();
                item.setType(HomeAdapter.TYPE_VIP_BANNER);
                item.setData(model.vip_boards);
                datas.add(item);
            }

            if (model.vips != null) {
                for (int i = 0; i < model.vips.size(); i++) {
                    item = new DataItem();
                    item.setType(HomeAdapter.TYPE_VIP);
                    item.setData(model.vips.get(i));
                    datas.add(item);
                }
            }

            item = new DataItem();
            item.setType(HomeAdapter.TYPE_MORE);
            item.setData(new More("更多视频VIP", model.more_vips_url));
            datas.add(item);
        }
    }

    private void processView_gamePros() {
        DataItem item;
        if (model.game_products != null && model.game_products.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_TITLE);
            item.setData("优选账号");
            datas.add(item);

            // Each product becomes one TYPE_GAME_PRO row, followed by a MORE row.
            for (int i = 0; i < model.game_products.size(); i++) {
                item = new DataItem();
                item.setType(HomeAdapter.TYPE_GAME_PRO);
                item.setData(model.game_products.get(i));
                datas.add(item);
            }

            item = new DataItem();
            item.setType(HomeAdapter.TYPE_MORE);
            item.setData(new More("查看更多", model.more_game_products_url));
            datas.add(item);
        }
    }

    private void processView_vipPros() {
        DataItem item;
        if (model.vip_products != null && model.vip_products.size() > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_TITLE);
            item.setData("视频VIP精品推荐");
            datas.add(item);

            for (int i = 0; i < model.vip_products.size(); i++) {
                item = new DataItem();
                // VIP products reuse TYPE_GAME_PRO rather than TYPE_VIP_PRO, and unlike game
                // products this section ends without a MORE row.
                item.setType(HomeAdapter.TYPE_GAME_PRO);
                item.setData(model.vip_products.get(i));
                datas.add(item);
            }
        }
    }

    private void processView_anno() {
        DataItem item;
        if (model.announcement != null && model.announcement.size() > 0) {
            item = new DataItem();
            // The header uses TYPE_ANNO_TITLE, not TYPE_TITLE, so it gets its own holder.
            item.setType(HomeAdapter.TYPE_ANNO_TITLE);
            item.setData("公告");
            datas.add(item);


            for (int i = 0; i < model.announcement.size(); i++) {
                item = new DataItem();
                item.setType(HomeAdapter.TYPE_ANNO);
                item.setData(model.announcement.get(i));
                datas.add(item);
            }
        }
    }

    private void processView_newComer() {
        DataItem item;
        // Added only for a newcomer; the payload is just the newcomer URL.
        if (model.is_newcomer) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_NEWCOMER);
            item.setData(model.newcomer_url);
            datas.add(item);
        }
    }

    private void processView_userCoupon() {
        DataItem item;
        // The payload is the coupon count itself, boxed as an Integer; zero or negative counts add
        // no row.
        if (model.userCoupons > 0) {
            item = new DataItem();
            item.setType(HomeAdapter.TYPE_USERCOUPON);
            item.setData(model.userCoupons);
            datas.add(item);
        }
    }

    /**
     * Always appended and given no data, so a non-null model always yields at least one row.
     */
    private void processView_temp(){
        DataItem item;
        item = new DataItem();
        item.setType(HomeAdapter.TYPE_BOTTOM_TEMP);
        datas.add(item);
    }
}
