/*
 * Runs HomeViewProcesser over a HomeModel and compares only the sequence of row types it yields,
 * which types() reads from a fresh row list on each call. The test reuses one model, so its second
 * check depends on fields still set from the first.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import cn.fendedex.zuhao.vo.model.home.Anno;
import cn.fendedex.zuhao.vo.model.home.Board;
import cn.fendedex.zuhao.vo.model.home.Game;
import cn.fendedex.zuhao.vo.model.home.HomeModel;
import cn.fendedex.zuhao.vo.model.home.RecentInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules the home feed's rows follow: one notice row (activity announcements first), hot games
 * alternating left and right, a VIP section from its banner alone, and the coupon strip only for
 * coupons.
 */
public class HomeViewProcesserTest {

    private static List<Integer> types(HomeModel model) {
        List<DataItem> rows = new ArrayList<>();
        new HomeViewProcesser(rows).processViewData(model);
        List<Integer> types = new ArrayList<>();
        for (DataItem row : rows) {
            types.add(row.getType());
        }
        return types;
    }

    @Test
    public void rowsFollowTheFeedsRules() {
        HomeModel model = new HomeModel();
        model.recent_success_info = Collections.singletonList(new RecentInfo());
        model.games = Arrays.asList(new Game(), new Game(), new Game());
        model.vip_boards = Collections.singletonList(new Board());
        // Three games come out left, right, left, so a third game starts a new pair; each section
        // sits between a title row and a more row, and the feed ends with the bottom row.
        assertEquals(Arrays.asList(HomeAdapter.TYPE_NOTICE, HomeAdapter.TYPE_TITLE, HomeAdapter.TYPE_HOT_LEFT,
                HomeAdapter.TYPE_HOT_RIGHT, HomeAdapter.TYPE_HOT_LEFT, HomeAdapter.TYPE_MORE, HomeAdapter.TYPE_TITLE,
                HomeAdapter.TYPE_VIP_BANNER, HomeAdapter.TYPE_MORE, HomeAdapter.TYPE_BOTTOM_TEMP), types(model));

        // An activity announcement takes the notice slot even though recent_success_info is still
        // set from the first check.
        model.actvity_announcements = Collections.singletonList(new Anno());
        // Two coupons put the coupon row first; null games and null VIP boards leave no title, hot
        // or more rows.
        model.userCoupons = 2;
        model.games = null;
        model.vip_boards = null;
        assertEquals(Arrays.asList(HomeAdapter.TYPE_USERCOUPON, HomeAdapter.TYPE_ACT_ANNO, HomeAdapter.TYPE_BOTTOM_TEMP),
                types(model));
    }
}
