package cn.fendedex.assistant.activity.product;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fendedex.assistant.StandIn;

import static org.junit.Assert.assertEquals;

/**
 * The game hub: a tab for each kind of goods the game has on sale, in their order; the "type" extra picks
 * the tab it starts at; the game's running activity shows over the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInfoActivityTest {

    @Test
    public void tabsFollowTheGoodsTheGameHas() {
        GameInfoActivity hub = ProductTests.open("2130", 4);
        assertEquals(Arrays.asList("详情", "首充号", "充值", "账号", "游戏币", "装备道具", "礼包", "代练", "淘券券"), titlesOf(hub));
        assertEquals(3, hub.viewPager.getCurrentItem());
        StandIn.waitFor(() -> hub.linkLayout.getVisibility() == View.VISIBLE);
        assertEquals("账号交易手续费五折", hub.linkText.getText().toString());
        StandIn.waitFor(() -> hub.goodsFragment.pullRefreshView != null && ProductTests.rows(hub.goodsFragment.pullRefreshView.getRefreshableView())
                == ProductTests.firstRows("2130", "3"));

        assertEquals(Arrays.asList("详情", "首充号", "账号", "装备道具", "礼包", "代练"), titlesOf(ProductTests.open("2339", 0)));
        // a kind whose goods are all sold has no tab
        JsonObject equip = StandIn.server().store().first("products", "product_id", "p1005");
        equip.addProperty("status", 1);
        try {
            assertEquals(Arrays.asList("详情", "首充号", "账号", "礼包", "代练"), titlesOf(ProductTests.open("2339", 0)));
        } finally {
            equip.remove("status");
        }
    }

    static List<String> titlesOf(GameInfoActivity hub) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < hub.viewPager.getAdapter().getCount(); i++) {
            titles.add(hub.viewPager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }
}
