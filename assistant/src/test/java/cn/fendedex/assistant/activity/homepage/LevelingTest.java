/*
 * Drives the main screen under Robolectric against goods the test adds to the StandIn server's
 * store, then follows one goods fragment through paging, re-sorting and filtering. Each step acts
 * through a view click or the pull-to-refresh widget. It then waits with waitFor until the
 * fragment's products list reaches the expected size, because the loads finish asynchronously. The
 * steps build on one another: the price sort and the subtype filter each reload page one of the
 * same fragment.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.stubs.server.Store;

import static cn.fendedex.assistant.StandIn.after;
import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.texts;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The leveling tab's goods list of a game: twenty a page, the next page from the bottom, cheapest
 * first or dearest first, one subtype.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelingTest {

    @Test
    public void theGoodsComeByPageByPriceAndBySubtype() {
        Store store = StandIn.server().store();
        // Twenty-two goods of one game: even i gets subtype 72 and odd i gets subtype 73, eleven
        // each, and the price 100 + i runs from 101 to 122.
        for (int i = 1; i <= 22; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("product_id", "dl" + i);
            product.addProperty("game_id", "2339");
            product.addProperty("product_type_id", "7");
            product.addProperty("product_subtype_id", i % 2 == 0 ? "72" : "73");
            product.addProperty("product_title", "剑影江湖 代练" + i);
            product.addProperty("product_price", 100 + i);
            store.insert("products", product);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        after(200);
        click(main.findViewById(R.id.main_tab_rd_fx));
        after(200);
        // The fragment at index 1 is cast to DatingFragment, and its secondFragment holds the list
        // under test.
        DLGoodsListFrag goods = ((DatingFragment) main.getSupportFragmentManager().getFragments().get(1)).secondFragment;
        waitFor(() -> goods.products.size() == 20);
        assertEquals("剑影江湖 主线代练", goods.products.get(0).product_title);
        // Page one came back full, so both pull directions are still offered.
        assertEquals(PullToRefreshBase.Mode.BOTH, goods.refreshListView.getMode());

        // Setting PULL_FROM_END before setRefreshing makes the refresh a pull from the bottom,
        // which asks for page two rather than reloading page one.
        goods.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        goods.refreshListView.setRefreshing();
        // 23 rows means page two brought 3; being shorter than 20, it ends the paging, so only the
        // pull from the top is left.
        waitFor(() -> goods.products.size() == 23);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, goods.refreshListView.getMode());

        click(goods.getView().findViewById(R.id.leveling_price_option_layout));
        // The re-sort reloads from page one, so there are 20 rows again, and 代练22, at 122 the
        // dearest good the test inserted, comes first.
        waitFor(() -> goods.products.size() == 20 && "剑影江湖 代练22".equals(goods.products.get(0).product_title));

        click(goods.getView().findViewById(R.id.leveling_type_option_layout));
        ListView types = (ListView) goods.getView().findViewById(R.id.channel_listview);
        // The subtype panel has one entry, and picking it cuts the list to the 12 goods of that
        // subtype.
        waitFor(() -> types.getCount() == 1);
        types.performItemClick(null, 0, 0);
        waitFor(() -> goods.products.size() == 12);
        assertEquals("主线代练", ((android.widget.TextView) goods.getView()
                .findViewById(R.id.leveling_current_type_view)).getText().toString());

        // the other list's subtype goes to its own label
        DatingFragment dating = (DatingFragment) main.getSupportFragmentManager().getFragments().get(1);
        dating.radioButton1.setChecked(true);
        View first = dating.firstFragment.getView();
        click(first.findViewById(R.id.leveling_type_option_layout));
        ListView firstTypes = (ListView) first.findViewById(R.id.channel_listview);
        waitFor(() -> firstTypes.getCount() == 1);
        firstTypes.performItemClick(null, 0, 0);
        assertEquals("段位代练", ((android.widget.TextView) first.findViewById(R.id.leveling_current_type_view)).getText().toString());
    }
}
