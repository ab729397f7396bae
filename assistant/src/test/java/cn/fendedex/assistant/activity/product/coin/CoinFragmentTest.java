/*
 * Drives the coin tab of game 2130's hub through its ratio sort, the subtype panel and the server
 * panel, reading products through the fragment's adapter. A second hub for the same game is opened
 * midway, and the first tab's panel must still write its label into its own views. The server
 * panel is used twice. The first time a server is picked from a group's list. The second time a
 * typed name is searched and the single match is picked, which leaves no coins.
 */
package cn.fendedex.assistant.activity.product.coin;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductTests;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

import static org.junit.Assert.assertEquals;

/**
 * The coin tab: sorted by ratio (a tap turns the order), the subtype panel (its label the tab's own
 * under a second game screen), and the server panel:
 * a group's server picked, or one found by name, lists that server's coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinFragmentTest {

    @Test
    public void sortsAndPicksServersOfTheCoinTab() {
        GameInfoActivity hub = ProductTests.open("2130", 5);
        CoinFragment tab = (CoinFragment) hub.getSupportFragmentManager().getFragments().get(4);
        // The null check comes first because list() dereferences pullRefreshList; the count must
        // match the first page of type 1 products for the game.
        StandIn.waitFor(() -> tab.pullRefreshList != null && ProductTests.rows(list(tab)) == ProductTests.firstRows("2130", "1"));
        // firstId reads adapter position 2, which the test treats as the first product in the
        // list.
        assertEquals("p2002", firstId(tab));
        View root = tab.getView();
        // A tap on the ratio option reverses the order, so p1006 comes first instead of p2002.
        root.findViewById(R.id.coin_ratio_option_layout).performClick();
        StandIn.waitFor(() -> "p1006".equals(firstId(tab)));

        // a second game screen opened over it: the first keeps writing its own labels
        GameInfoActivity second = ProductTests.open("2130", 5);
        CoinFragment secondTab = (CoinFragment) second.getSupportFragmentManager().getFragments().get(4);
        StandIn.waitFor(() -> secondTab.pullRefreshList != null);
        root.findViewById(R.id.coin_type_option_layout).performClick();
        StandIn.waitFor(() -> "金币".equals(((TextView) root.findViewById(R.id.coin_current_type_view)).getText().toString()));

        root.findViewById(R.id.coin_server_option_layout).performClick();
        ListView servers = (ListView) root.findViewById(R.id.layout_coin_child_server_fragment).findViewById(R.id.channel_listview);
        // The server list of the group holds four entries; position 3 is the server with three
        // rows, p2002 first.
        StandIn.waitFor(() -> servers.getAdapter().getCount() == 4);
        servers.performItemClick(null, 3, 3);
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == 3);
        assertEquals("p2002", firstId(tab));

        root.findViewById(R.id.coin_server_option_layout).performClick();
        EditText keyword = (EditText) root.findViewById(R.id.search_keyword_edit);
        keyword.requestFocus();
        keyword.setText("二");
        // IME_ACTION_SEARCH runs the search just as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) root.findViewById(R.id.search_listview);
        StandIn.waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // The found server has no coins, so the list drops to no rows while the current server
        // label takes the server's name.
        StandIn.waitFor(() -> ProductTests.rows(list(tab)) == 0);
        assertEquals("安卓二区", ((TextView) root.findViewById(R.id.coin_current_server_view)).getText().toString());
    }

    /**
     * Throws NullPointerException while pullRefreshList is still null, hence the null check in the
     * first wait.
     */
    private static ListView list(CoinFragment tab) {
        return tab.pullRefreshList.getRefreshableView();
    }

    private static String firstId(CoinFragment tab) {
        return ((ProductInfoModel) ((ViewDataItem) tab.adapter.getItem(2)).getData()).product_id;
    }
}
