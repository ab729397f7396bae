/*
 * Drives the account trading home on Robolectric, then the logged-in user's first-charge account
 * list, and judges each click by the intent it starts. The home list is awaited until its row
 * count equals six fixed rows plus the number of type-3 products in the StandIn server's store, so
 * the expected count comes from the same store the screen loads from. The second half calls
 * ProductTests.login before MyScActivity is set up, and expects one row for user 10001 whose click
 * carries the game account to the top-up tab.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.MyScActivity;
import cn.fendedex.assistant.activity.product.ProductTests;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import static org.junit.Assert.assertEquals;

/**
 * The account trading home: banners, official channels, hot games (one opens its account tab),
 * recommended accounts, and the first-run guide; my first-charge accounts, one opening its
 * game's top-up tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHomeAndMyScTest {

    @Test
    public void accountHomeAndMyFirstChargeAccounts() {
        AccountActivity home = Robolectric.setupActivity(AccountActivity.class);
        ListView rows = ((PullToRefreshMyListView) home.findViewById(R.id.mylistview_pull_refresh_list)).getRefreshableView();
        // banners, channels' title and row, hot games' title and row, recommended title and accounts
        int recommended = StandIn.server().store().where("products", "product_type_id", "3").size();
        // The six fixed rows are banners, the channels title and row, the hot games title and row,
        // and the recommended title; with 2 recommended products, for example, the wait ends at 8
        // rows.
        StandIn.waitFor(() -> ProductTests.rows(rows) == 6 + recommended);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_guide).getVisibility());
        // Position 4 is the hot games row, counting banners 0, channels title 1, channels row 2,
        // hot games title 3 and hot games row 4; its first child is the first hot game.
        ViewGroup hotGames = (ViewGroup) rows.getAdapter().getView(4, null, rows);
        hotGames.getChildAt(0).performClick();
        Intent hub = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), hub.getComponent().getClassName());
        // Type 4 selects the hub's account tab; getIntExtra falls back to 0 when the extra is
        // absent, so a missing extra also fails here.
        assertEquals(4, hub.getIntExtra("type", 0));

        // The login runs before the screen is built, and the list is then expected to hold exactly
        // one account.
        ProductTests.login(10001);
        MyScActivity mine = Robolectric.setupActivity(MyScActivity.class);
        ListView accounts = ((PullToRefreshMyListView) mine.findViewById(R.id.lst_my_sc)).getRefreshableView();
        StandIn.waitFor(() -> ProductTests.rows(accounts) == 1);
        accounts.getAdapter().getView(0, null, accounts).performClick();
        Intent topUp = Shadows.shadowOf(mine).getNextStartedActivity();
        // Type 3 selects the top-up tab, and the row's game account travels in the game_account
        // extra.
        assertEquals(3, topUp.getIntExtra("type", 0));
        assertEquals("xh_8868", topUp.getStringExtra("game_account"));
    }
}
