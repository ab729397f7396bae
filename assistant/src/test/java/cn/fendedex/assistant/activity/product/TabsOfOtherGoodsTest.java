/*
 * Opens the hub of game 2130 with ProductTests.open and moves between tabs by setting the view
 * pager's page. Each time it waits until the tab's list reaches its expected row count, two
 * spacers included. Panels are driven through their channel_listview, and a label or a started
 * intent shows the result. The second test picks a price before the first page is waited for, then
 * checks that the finished load applies it.
 */
package cn.fendedex.assistant.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.buy.DcBuyActivity;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

import static org.junit.Assert.assertEquals;

/**
 * The equipment, leveling, first-charge account and top-up tabs: each lists its goods; the
 * equipment price panel re-sorts, the leveling subtype panel names the one subtype, the shop panel
 * narrows the first-charge accounts to a seller, a top-up row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsOfOtherGoodsTest {

    @Test
    public void equipmentLevelingFirstChargeAndTopUpTabs() {
        GameInfoActivity hub = ProductTests.open("2130", 6);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.equipmentFragment, R.id.pull_refresh_list)) == 3);
        View equipment = hub.equipmentFragment.getView();
        // Clicking the price option opens the panel; item 2 there sets the high-to-low sort and
        // its label.
        equipment.findViewById(R.id.equipment_price_option_layout).performClick();
        ((ListView) equipment.findViewById(R.id.equipment_game_price_layout).findViewById(R.id.channel_listview))
                .performItemClick(null, 2, 2);
        assertEquals("价格从高到低", ((TextView) equipment.findViewById(R.id.equipment_price_content_view)).getText().toString());

        hub.viewPager.setCurrentItem(7);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.levelingFragment, R.id.pull_refresh_list)) == 3);
        View leveling = hub.levelingFragment.getView();
        // a second game screen's leveling tab, opened over it, keeps the first's label its own
        GameInfoActivity second = ProductTests.open("2130", 6);
        second.viewPager.setCurrentItem(7);
        StandIn.waitFor(() -> second.levelingFragment.getView() != null);
        // The first hub's view, kept before the second hub opened, is the one that must get the
        // label.
        leveling.findViewById(R.id.leveling_type_option_layout).performClick();
        StandIn.waitFor(() -> "段位代练".equals(((TextView) leveling.findViewById(R.id.leveling_current_type_view)).getText().toString()));

        hub.viewPager.setCurrentItem(1);
        // Page 1 is the first-charge tab; its four rows are two spacers and two accounts.
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.rechargeScFragment, R.id.sc_pull_refresh_list)) == 4);
        ListView shops = (ListView) hub.rechargeScFragment.getView().findViewById(R.id.shop_listview);
        StandIn.waitFor(() -> shops.getAdapter().getCount() == 1);
        // The shop panel lists one seller, and picking it names the shop in the label.
        shops.performItemClick(null, 0, 0);
        assertEquals("首充小铺", ((TextView) hub.rechargeScFragment.getView().findViewById(R.id.sc_current_shop_view)).getText().toString());

        hub.viewPager.setCurrentItem(2);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.rechargeCzFragment, R.id.pull_refresh_list)) == 3);
        ListView topUp = ProductTests.list(hub.rechargeCzFragment, R.id.pull_refresh_list);
        // Position 2 is the first good after the two spacers; clicking it starts DcBuyActivity for
        // p1007.
        topUp.getAdapter().getView(2, null, topUp).performClick();
        Intent detail = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(DcBuyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1007", detail.getStringExtra("product_id"));
    }

    @Test
    public void aPriceRangePickedWhileTheFirstPageLoadsIsApplied() {
        GameInfoActivity hub = ProductTests.open("2130", 6);
        hub.viewPager.setCurrentItem(1);
        // Running the pending child transactions builds the tab's view now, so the price panel
        // exists before the first page returns.
        hub.rechargeScFragment.getChildFragmentManager().executePendingTransactions();
        View sc = hub.rechargeScFragment.getView();
        ((ListView) sc.findViewById(R.id.sc_game_price_layout).findViewById(R.id.channel_listview))
                .performItemClick(null, 9, 9);
        // Item 9 was picked while page one may still be loading, so the load that finishes must
        // carry that price range.
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) sc.findViewById(R.id.sc_pull_refresh_list);
        // DISABLED with zero rows shows the reply came back filtered by the range and was short.
        StandIn.waitFor(() -> list.getMode() == PullToRefreshBase.Mode.DISABLED);
        assertEquals(0, ProductTests.rows(ProductTests.list(hub.rechargeScFragment, R.id.sc_pull_refresh_list)));
    }
}
