/*
 * Both tests open the game hub through ProductTests.open and count a tab's rows with
 * ProductTests.rows, which leaves out the footer but counts two spacer rows ahead of the goods.
 * The paging test inserts its own game and goods into the StandIn server's store and deletes them
 * in a finally block, so the other tests see the store as it was. The price test uses goods
 * already in the store.
 */
package cn.fendedex.assistant.activity.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

import static org.junit.Assert.assertEquals;

/**
 * The rules the goods tabs rest on: pages of 20 until a shorter one ends the paging (the end marker
 * shows); the price
 * panels' values become "below", "above" and "between" conditions or sorts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListRulesTest {

    @Test
    public void pagesUntilAShortPage() {
        // a game of 25 coin offers, taken out of the shared store again at the end
        List<JsonObject> rows = new ArrayList<>();
        JsonObject game = new JsonObject();
        game.addProperty("game_id", "9001");
        game.addProperty("game_name", "分页游戏");
        StandIn.server().store().insert("games", game);
        for (int i = 0; i < 25; i++) {
            JsonObject coin = new JsonObject();
            coin.addProperty("product_id", "c" + i);
            coin.addProperty("game_id", "9001");
            coin.addProperty("product_type_id", "1");
            coin.addProperty("product_price", i);
            coin.addProperty("ratio", 100 - i);
            coin.addProperty("seller_uid", 10001);
            StandIn.server().store().insert("products", coin);
            rows.add(coin);
        }
        try {
            GameInfoActivity hub = ProductTests.open("9001", 5);
            PullToRefreshBase<?> pull = (PullToRefreshBase<?>) hub.coinFragment.getView().findViewById(R.id.pull_refresh_list);
            // page 1 holds 20; the list's end showing asks for page 2, whose 5 end the paging
            StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.coinFragment, R.id.pull_refresh_list)) == 27);
            // With no page left, neither pull direction is offered.
            assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());
            ListView list = ProductTests.list(hub.coinFragment, R.id.pull_refresh_list);
            // Position 27 is the first view past the 27 counted rows (25 offers and two spacers),
            // and its first child, the end marker, is visible.
            assertEquals(View.VISIBLE, ((ViewGroup) list.getAdapter().getView(27, null, list)).getChildAt(0).getVisibility());
        } finally {
            // Deleting the inserted rows returns the shared store to what the other tests expect.
            StandIn.server().store().delete("games", game);
            for (JsonObject row : rows) {
                StandIn.server().store().delete("products", row);
            }
        }
    }

    @Test
    public void priceValuesBecomeConditionsAndSorts() {
        GameInfoActivity hub = ProductTests.open("2130", 6);
        // Three rows: two spacers and one good.
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.equipmentFragment, R.id.pull_refresh_list)) == 3);
        ListView prices = (ListView) hub.equipmentFragment.getView().findViewById(R.id.equipment_game_price_layout)
                .findViewById(R.id.channel_listview);
        // Price item 6 sets a condition that no equipment of the game meets, so even the spacers
        // go; item 7 brings the three rows back.
        prices.performItemClick(null, 6, 6);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.equipmentFragment, R.id.pull_refresh_list)) == 0);
        prices.performItemClick(null, 7, 7);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.equipmentFragment, R.id.pull_refresh_list)) == 3);

        // Page 3 is the account tab, whose first page matches firstRows for type 3.
        hub.viewPager.setCurrentItem(3);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.goodsFragment, R.id.pull_refresh_grid))
                == ProductTests.firstRows("2130", "3"));
        ListView accountPrices = (ListView) hub.goodsFragment.getView().findViewById(R.id.account_game_price_layout)
                .findViewById(R.id.channel_listview);
        // On the account panel, item 4 leaves three rows and item 1 leaves none, and each choice
        // reloads the list.
        accountPrices.performItemClick(null, 4, 4);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.goodsFragment, R.id.pull_refresh_grid)) == 3);
        accountPrices.performItemClick(null, 1, 1);
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.goodsFragment, R.id.pull_refresh_grid)) == 0);
    }
}
