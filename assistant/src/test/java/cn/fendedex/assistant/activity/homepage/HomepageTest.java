/*
 * Shows fragments and screens that the app itself never opens, each hosted here as it would be
 * when shown. Each check waits for the StandIn server's data and then taps a row, through the host
 * activity's started intent. show puts a fragment into a bare FragmentActivity and commits it at
 * once. The sell test seeds a seller's product and deletes it at the end, so the coin list stays
 * as seeded for other tests.
 */
package cn.fendedex.assistant.activity.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.rank.GameRankActivity;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import static cn.fendedex.assistant.activity.game.GameListTest.nextIntent;
import static cn.fendedex.assistant.activity.game.GameListTest.seller;
import static cn.fendedex.assistant.activity.game.GameListTest.tap;
import static cn.fendedex.assistant.activity.game.GameListTest.type;
import static org.junit.Assert.assertEquals;

/**
 * The pages nothing in the app shows, as they work when shown: the discovery channel, the old
 * homepage, and the sell home with its search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    /**
     * Fragment starts go through the host, so the returned activity is where nextIntent finds
     * them. commitNow means getView is ready as soon as this returns.
     */
    static FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment goes into the activity's content view, android.R.id.content, since the host
        // has no layout of its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void theDiscoveryChannelAndTheOldHomepageOpenWhatTheyShow() {
        DiscoveryFragment discovery = new DiscoveryFragment();
        FragmentActivity host = show(discovery);
        ListView rows = ((PullToRefreshMyListView) discovery.getView().findViewById(R.id.listview_pull_refresh_list))
                .getRefreshableView();
        // Of the three rows, row 1 is the 热门游戏 banner, and tapping it opens Game8868Activity.
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("热门游戏", ((BannerByTagModel) ((cn.fendedex.assistant.entity.ViewDataItem)
                rows.getAdapter().getItem(1)).getData()).getName());
        rows.getAdapter().getView(1, null, rows).performClick();
        nextIntent(host, Game8868Activity.class);

        NewMyGameFragment homepage = new NewMyGameFragment();
        FragmentActivity home = show(homepage);
        ListView list = ((PullToRefreshMyListView) homepage.getView().findViewById(R.id.mylistview_pull_refresh_list))
                .getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() > 5);
        int last = list.getAdapter().getCount() - 1;
        // The last row has view type 21 and the one before it type 16, and tapping the type-16 row
        // opens GameRankActivity.
        assertEquals(21, list.getAdapter().getItemViewType(last));
        assertEquals(16, list.getAdapter().getItemViewType(last - 1));
        list.getAdapter().getView(last - 1, null, list).performClick();
        nextIntent(home, GameRankActivity.class);
    }

    @Test
    public void theSellHomeShowsTheUsersGoodsAndTheGamesByLetterAndItsSearchFindsOne() {
        // Seeding a type-1 product for 2130 gives the sell home the user's goods. It then has 3
        // items and a game list grouped by letter, starting with J.
        seller("13800000064", "2130", "1");
        HomePageSellFragment sell = new HomePageSellFragment();
        FragmentActivity host = show(sell);
        StandIn.waitFor(() -> sell.items.size() == 3 && !sell.games.isEmpty());
        assertEquals("J", sell.titles.get(0));
        assertEquals("剑影江湖", sell.games.get(0).getGame_name());
        // Adapter row 2 is a group of game views, and its first child opens 2339.
        ViewGroup games = (ViewGroup) sell.adapter.getView(2, null, sell.listview);
        games.getChildAt(0).performClick();
        assertEquals("2339", nextIntent(host, GameInfoActivity.class).getStringExtra("gameId"));

        SellGameSearchActivity search = Robolectric.setupActivity(SellGameSearchActivity.class);
        type(search, search.searchKeywordEdit, "星海");
        tap(search.searchButton);
        StandIn.waitFor(() -> search.publishGames.size() == 1);
        search.listView.performItemClick(null, 0, 0);
        assertEquals("2130", nextIntent(search, GameInfoActivity.class).getStringExtra("gameId"));
        // the seller's coins go with this test: the game's coin list stays as seeded
        StandIn.server().store().delete("products", StandIn.server().store().first("products", "product_id", "p13800000064"));
    }
}
