/*
 * Checks the equipment list, the installed-games list, the user's 8868 games and the reservation
 * list against the StandIn server. These reuse nextIntent and seller from GameListTest. Most
 * checks read the adapter's items through item, or build a row with getView and tap it, and then
 * read the type or gameId that the started intent carries. The reservation tests change the
 * server's state, reserving and then cancelling or inserting games, and the paging test deletes
 * its inserted games at the end.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.GameWithSubtype;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.fendedex.assistant.activity.game.GameListTest.nextIntent;
import static cn.fendedex.assistant.activity.game.GameListTest.seller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The equipment games with their ads and cache, the games installed here, the user's 8868 games,
 * and the reservations (hot and the user's, reserving and taking it back).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * This throws ClassCastException if the adapter at that position holds anything other than a
     * ViewDataItem.
     */
    static ViewDataItem item(ListView rows, int position) {
        return (ViewDataItem) rows.getAdapter().getItem(position);
    }

    @Test
    public void theEquipmentInstalledAndUsersGamesShowWhatTheyHave() {
        EquipGameListActivity equip = Robolectric.setupActivity(EquipGameListActivity.class);
        ListView rows = equip.findViewById(R.id.lst_equip);
        // Of the four rows, row 0 holds a list of banner ads and row 2 a game with its subtypes.
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 4);
        BannerByTagModel ad = (BannerByTagModel) ((List<?>) item(rows, 0).getData()).get(0);
        assertEquals("装备专区", ad.getName());
        GameWithSubtype game = (GameWithSubtype) item(rows, 2).getData();
        assertEquals("剑影江湖", game.getGame_name());
        assertEquals("武器", game.getSubtype_list().get(0));
        // Loading the list also writes GameListCache, whose first cached game is the first game
        // shown.
        assertEquals("2339", GameListCache.load().getGame_list().get(0).getGame_id());
        rows.getAdapter().getView(2, null, rows).performClick();
        assertEquals(6, nextIntent(equip, GameInfoActivity.class).getIntExtra("type", 0));

        // One installed game, parsed from JSON with an account_total_count of 2, is passed to the
        // screen as a list in the data extra.
        HomepageModel.LocalGame installed = new Gson().fromJson("{\"game_id\": \"2130\", \"account_total_count\": 2}",
                HomepageModel.LocalGame.class);
        DownLocalSzGameActivity local = Robolectric.buildActivity(DownLocalSzGameActivity.class, new Intent()
                .putExtra("data", new ArrayList<>(Collections.singletonList(installed)))).setup().get();
        ListView localRows = local.findViewById(R.id.lst_datas);
        assertEquals(2, localRows.getAdapter().getCount());
        localRows.getAdapter().getView(0, null, localRows).performClick();
        assertEquals("2130", nextIntent(local, GameInfoActivity.class).getStringExtra("gameId"));
        local.findViewById(R.id.activity_operation_btn).performClick();
        nextIntent(local, Game8868Activity.class);

        // A product for 2130, type 3, gives the new user one game of their own, shown in the 2
        // rows of their list and opened with type 4.
        seller("13800000062", "2130", "3");
        MyAccountGameListActivity mine = Robolectric.setupActivity(MyAccountGameListActivity.class);
        ListView games = ((PullToRefreshMyListView) mine.findViewById(R.id.mylistview_pull_refresh_list)).getRefreshableView();
        StandIn.waitFor(() -> games.getAdapter().getCount() == 2);
        games.getAdapter().getView(0, null, games).performClick();
        Intent account = nextIntent(mine, GameInfoActivity.class);
        assertEquals("2130", account.getStringExtra("gameId"));
        assertEquals(4, account.getIntExtra("type", 0));
    }

    @Test
    public void aGameIsReservedThenShownAmongTheUsersReservationsAndTakenBack() {
        StandIn.login("13800000063", "pw123456");
        SubscribeActivity hot = Robolectric.setupActivity(SubscribeActivity.class);
        // The two hot games fit on one page, so the no-more footer is already showing.
        StandIn.waitFor(() -> hot.games.size() == 2);
        assertEquals(View.VISIBLE, hot.noMoreView.getVisibility());
        Button reserve = (Button) hot.adapter.getView(0, null, hot.listView).findViewById(R.id.btn_anzhuang);
        assertEquals(hot.getString(R.string.yuyue), reserve.getText().toString());
        reserve.performClick();
        // Reserving updates the row's data in place: is_subscribed turns true and subscribe_count
        // becomes "2", and the rebuilt button reads yiyuyue.
        StandIn.waitFor(() -> hot.games.get(0).is_subscribed);
        assertEquals("2", hot.games.get(0).subscribe_count);
        Button reserved = (Button) hot.adapter.getView(0, null, hot.listView).findViewById(R.id.btn_anzhuang);
        assertEquals(hot.getString(R.string.yiyuyue), reserved.getText().toString());

        // layout_option switches to the user's own reservations, where the game just reserved is
        // the only one. A game opened from here gets type 10.
        hot.findViewById(R.id.layout_option).performClick();
        StandIn.waitFor(() -> hot.games.size() == 1);
        assertEquals("剑影江湖", hot.games.get(0).game_name);
        hot.adapter.getView(0, null, hot.listView).performClick();
        assertEquals(10, nextIntent(hot, GameInfoActivity.class).getIntExtra("type", 0));
        reserved = (Button) hot.adapter.getView(0, null, hot.listView).findViewById(R.id.btn_anzhuang);
        reserved.performClick();
        StandIn.waitFor(() -> !hot.games.get(0).is_subscribed);
        // Cancelling changes only the row. It takes a refresh for the cancelled game to leave the
        // user's list, which leaves it empty and able to load again.
        hot.pullRefreshList.setRefreshing();
        StandIn.waitFor(() -> hot.games.isEmpty());
        assertTrue(hot.canLoad);

        // back to the hot list and again to the user's while the hot page is out
        hot.findViewById(R.id.layout_option).performClick();
        hot.findViewById(R.id.layout_option).performClick();
        // After the two switches, waiting on canLoad shows that no load is left pending, and the
        // list stays empty.
        StandIn.waitFor(() -> hot.canLoad);
        assertTrue(hot.games.isEmpty());
    }

    @Test
    public void reservationsComeTenAPageTheNextWhenTheLastIsInView() {
        // Nine more games that can be reserved, with the two seeded ones, make 11, which needs a
        // second page of 10.
        for (int i = 0; i < 9; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("game_id", "39" + i);
            game.addProperty("game_name", "预约游戏" + i);
            game.addProperty("can_subscribe", true);
            StandIn.server().store().insert("games", game);
        }
        SubscribeActivity hot = Robolectric.setupActivity(SubscribeActivity.class);
        StandIn.waitFor(() -> hot.games.size() == 10);
        assertTrue(hot.hasMore);
        assertEquals(View.GONE, hot.noMoreView.getVisibility());
        PullUpListener lastInView = new PullUpListener(hot);
        // Two calls back to back load page 2 only once: 11 games and a pageIndex of 2. A third
        // call after the last page leaves the index at 2.
        lastInView.onLastItemVisible();
        lastInView.onLastItemVisible();
        StandIn.waitFor(() -> hot.games.size() == 11);
        assertEquals(2, hot.pageIndex);
        assertEquals(View.VISIBLE, hot.noMoreView.getVisibility());
        lastInView.onLastItemVisible();
        assertEquals(2, hot.pageIndex);
        for (int i = 0; i < 9; i++) {
            // The nine inserted games are removed so that other tests see the seeded list.
            StandIn.server().store().delete("games", StandIn.server().store().first("games", "game_id", "39" + i));
        }
    }
}
