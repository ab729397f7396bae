/*
 * Opens the channel list, waits for its five adapter rows and clicks the first channel inside row
 * 1. It builds the channel page from the intent that click produced, and waits for seven rows. It
 * then clicks a game (row 3), the channel's games entry (row 2) and a goods row (row 5), checking
 * each started intent's extras.
 */
package cn.fendedex.assistant.activity.qudao;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import static cn.fendedex.assistant.activity.game.GameListTest.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The official channels, and a channel's page with its banners, games and goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    /**
     * Both screens share the pull-to-refresh list id; getRefreshableView gives the inner ListView
     * whose adapter the checks read.
     */
    static ListView rows(android.app.Activity activity) {
        return ((PullToRefreshMyListView) activity.findViewById(R.id.mylistview_pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void aChannelOpensItsPageWithItsGamesAndGoods() {
        PlaceListActivity places = Robolectric.setupActivity(PlaceListActivity.class);
        ListView list = rows(places);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 5);
        // A fresh view for position 1 is a group whose children are the individual channels, so
        // child 0 is the first channel.
        ViewGroup channels = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals("官方合作渠道一", ((TextView) channels.getChildAt(0).findViewById(R.id.txt_game_name)).getText());
        channels.getChildAt(0).performClick();

        // The page is built from the intent the channel click started, fetched through nextIntent,
        // so it receives whatever extras the click put there.
        PlaceDetailActivity channel = Robolectric.buildActivity(PlaceDetailActivity.class,
                nextIntent(places, PlaceDetailActivity.class)).setup().get();
        ListView page = rows(channel);
        StandIn.waitFor(() -> page.getAdapter().getCount() == 7);
        assertEquals("官方合作渠道一官方频道", ((TextView) channel.findViewById(R.id.activity_title)).getText());
        // Row 3 is again a group of games, and its first child is clicked.
        ViewGroup games = (ViewGroup) page.getAdapter().getView(3, null, page);
        games.getChildAt(0).performClick();
        Intent game = nextIntent(channel, GameInfoActivity.class);
        assertEquals("2339", game.getStringExtra("gameId"));
        // A game opened from a channel page carries official = true; the default false would fail
        // the check.
        assertTrue(game.getBooleanExtra("official", false));
        page.getAdapter().getView(2, null, page).performClick();
        assertEquals("c1", nextIntent(channel, Game8868Activity.class).getStringExtra("channelId"));
        page.getAdapter().getView(5, null, page).performClick();
        assertEquals("p1003", nextIntent(channel, GoodsInfoActivity.class).getStringExtra("product_id"));
    }
}
