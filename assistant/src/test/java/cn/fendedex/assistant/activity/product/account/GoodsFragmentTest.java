/*
 * Walks the account tab of game 2130's hub through its price and tag filters, the clear button, a
 * channel pick, a search result and a row click, each time waiting until the row count matches
 * what the StandIn store holds. The price range and the tag combine until no rows remain, and the
 * clear button brings the full list back. A product inserted into the store for the channel step
 * is removed in finally, so later tests see the store as it was.
 */
package cn.fendedex.assistant.activity.product.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductTests;
import cn.fendedex.assistant.activity.product.account.fragment.GoodsFragment;

import static org.junit.Assert.assertEquals;

/**
 * The account tab: a price range and a tag narrow the accounts (none left: the hint and the clear
 * button, which brings them all back and forgets them), a keyword from the search lists its
 * matches, and a row opens the account's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {

    @Test
    public void filtersSearchAndRowsOfTheAccountTab() {
        GameInfoActivity hub = ProductTests.open("2130", 4);
        // Index 3 of the hub's fragments is cast to GoodsFragment, the tab that type 4 opens.
        GoodsFragment tab = (GoodsFragment) hub.getSupportFragmentManager().getFragments().get(3);
        // The count the unfiltered first page must reach, taken from the store for game 2130 and
        // product type 3.
        int all = ProductTests.firstRows("2130", "3");
        // The null check comes first because list() dereferences pullRefreshView, which is unset
        // until the tab's view exists.
        StandIn.waitFor(() -> tab.pullRefreshView != null && ProductTests.rows(list(tab)) == all);

        View root = tab.getView();
        root.findViewById(R.id.account_price_option_layout).performClick();
        ListView prices = (ListView) root.findViewById(R.id.account_game_price_layout).findViewById(R.id.channel_listview);
        // Item 3 of the price list is the 100-300 range, as the label asserted below shows; three
        // accounts fall in it.
        prices.performItemClick(null, 3, 3);
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == 3);
        assertEquals("100-300元", ((TextView) root.findViewById(R.id.account_price_content_view)).getText().toString());

        // The tag on top of the price range leaves no account, which brings up the clear button
        // inside the list view.
        root.findViewById(R.id.rb_zhbp).performClick();
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == 0);
        View publish = tab.pullRefreshView.findViewById(R.id.btn_clear_filter);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == all);
        // a pick after the clear filters by itself alone: the channel's goods above the cleared price range show too
        JsonObject dear = StandIn.server().store().first("products", "product_id", "p2001").deepCopy();
        dear.addProperty("product_id", "p9033");
        dear.addProperty("product_title", "星海争锋 苹果微信区 高价号");
        dear.addProperty("product_price", 500.0);
        StandIn.server().store().insert("products", dear);
        try {
            // The expected rows are the on-sale products of subtype 33 plus two more; with three
            // such products, for example, five rows are expected.
            int apple = 2 + (int) StandIn.server().store().where("products", "product_subtype_id", "33").stream()
                    .filter(ProductTests::onSale).count();
            root.findViewById(R.id.account_channel_option_layout).performClick();
            ListView channels = (ListView) root.findViewById(R.id.account_game_channel_layout).findViewById(R.id.channel_listview);
            StandIn.waitFor(() -> ProductTests.rows(channels) > 1);
            // The channel is located by name through the adapter, so its position in the channel
            // list does not matter.
            int pick = ((ArrayAdapter<String>) channels.getAdapter()).getPosition("苹果微信区");
            channels.performItemClick(null, pick, pick);
            // The loading dialog shown by the pick is captured first; the rows are counted only
            // after it has closed.
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.waitFor(() -> !loading.isShowing());
            assertEquals(apple, ProductTests.rows(list(tab)));
        } finally {
            StandIn.server().store().delete("products", dear);
        }

        // Request code 153 with RESULT_OK and a searchKey extra reaches the fragment as though the
        // search screen had answered.
        tab.onActivityResult(153, Activity.RESULT_OK, new Intent().putExtra("searchKey", "月卡"));
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == 3);
        ListView rows = list(tab);
        // Row 2 of the three matches opens p2001's detail.
        rows.getAdapter().getView(2, null, rows).performClick();
        Intent detail = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2001", detail.getStringExtra("product_id"));
    }

    /**
     * Rows of the tab's inner ListView; throws NullPointerException while pullRefreshView is still
     * null.
     */
    private static ListView list(GoodsFragment tab) {
        return tab.pullRefreshView.getRefreshableView();
    }
}
