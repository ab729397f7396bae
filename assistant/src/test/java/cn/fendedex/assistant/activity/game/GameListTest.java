/*
 * Tests the game list screens against the StandIn server, and also holds the static helpers that
 * the other screen tests import: next, tap, type, seller and nextIntent. The helpers read the next
 * started intent from the Robolectric shadow, assert its target class, and then either return the
 * intent or build the target screen from it. Each test seeds what it needs through StandIn or the
 * store, waits for the asynchronous loads, and then follows a tap to the intent it starts. One
 * test points the app at an unreachable server through a system property and puts the real address
 * back in a finally block.
 */
package cn.fendedex.assistant.activity.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.BaseWebActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game lists against the stand-in: a channel's list with its banner and help, the game
 * search, the 8868 games picked for a caller or opened, and the user's own recharge games.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen can be taken
     * only once. The screen is built from that same intent, so it sees the caller's extras. If
     * nothing was started, the intent is null and the call fails there.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** a tap on a bound view; the binder ignores the next tap until the main looper has run */
    public static void tap(View view) {
        view.performClick();
        // Running the looper after each tap is what makes a later tap in the same test count.
        ShadowLooper.idleMainLooper();
    }

    /** the user types into the box, which has the focus then */
    public static void type(Activity activity, TextView box, String text) {
        shadowOf(activity).setCurrentFocus(box);
        box.setText(text);
    }

    /** a new user, logged in here, selling goods of the game and product type */
    public static JsonObject seller(String mobile, String gameId, String productTypeId) {
        // A fixed password is used for every seller. The product id is built from the mobile
        // number, so 13800000064 gives p13800000064, which lets a caller find and delete the
        // product later. Each call therefore needs its own number.
        JsonObject user = StandIn.login(mobile, "pw123456");
        JsonObject product = new JsonObject();
        product.addProperty("product_id", "p" + mobile);
        product.addProperty("game_id", gameId);
        product.addProperty("product_type_id", productTypeId);
        // seller_uid is copied from the login reply, so the inserted product belongs to the user
        // who was just logged in.
        product.add("seller_uid", user.get("uid"));
        StandIn.server().store().insert("products", product);
        return user;
    }

    /**
     * Unlike next, this returns the intent without building the screen, for tests that check only
     * the target and its extras.
     */
    public static Intent nextIntent(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aChannelListShowsItsLettersGamesBannerAndHelp() {
        // EXTRA_TYPE 1 is the channel list, and the same number comes back as the type extra of
        // the game opened from it.
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class,
                new Intent().putExtra(GameListActivity.EXTRA_TYPE, 1)).setup().get();
        // The games and the banners arrive separately, so the wait needs both before anything is
        // checked.
        StandIn.waitFor(() -> list.games.size() == 1 && list.banners != null);
        assertEquals(Arrays.asList("J", "X"), list.alphabetKeys);
        assertEquals("剑影江湖", list.games.get(0).fullname);
        assertEquals(View.VISIBLE, list.layout_gamelist_banner.getVisibility());
        // Calling onWindowFocusChanged by hand is what brings up the help popup. Showing it clears
        // the flag that the tip is still to be shown.
        list.onWindowFocusChanged(true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(UserSession.isShowScTip());

        // Deleting the banner hides its layout and clears the static scBannerEnabled flag, which
        // lives on the class and not on the screen.
        tap(list.img_gamelist_banner_delete);
        assertEquals(View.GONE, list.layout_gamelist_banner.getVisibility());
        assertFalse(GameListActivity.scBannerEnabled);

        list.lvGamelist.performItemClick(null, 0, 0);
        Intent game = nextIntent(list, GameInfoActivity.class);
        assertEquals("2339", game.getStringExtra("gameId"));
        assertEquals(1, game.getIntExtra("type", 0));
    }

    @Test
    public void theSearchShowsHotKeysFindsAGameKeepsTheKeyAndOpensTheConfiguredPageForNone() {
        // Loading the member session fills UserSession's search text and URL. The search screen
        // uses that text as its hint and that URL when a search has no key, so the wait must end
        // before the screen opens.
        new MemberSession(null).load();
        StandIn.waitFor(() -> UserSession.getSearchTextAndUrl() != null);
        GameSearchActivity search = Robolectric.setupActivity(GameSearchActivity.class);
        StandIn.waitFor(() -> search.hotTabLayout.getChildCount() == 3);
        assertEquals("搜索游戏名称", search.searchKeywordEdit.getHint().toString());

        type(search, search.searchKeywordEdit, "星海");
        tap(search.searchButton);
        StandIn.waitFor(() -> search.searchResults.size() == 1);
        // The key just searched becomes the first entry of the history row.
        assertEquals("星海", ((TextView) search.hisTabLayout.getChildAt(0)).getText().toString());
        search.listView.performItemClick(null, 0, 0);
        assertEquals("2130", nextIntent(search, GameInfoActivity.class).getStringExtra("gameId"));

        // A key of one space counts as no key: instead of searching, the screen opens the
        // configured page, whose URL ends with /game/search.html.
        type(search, search.searchKeywordEdit, " ");
        tap(search.searchButton);
        assertTrue(nextIntent(search, BaseWebActivity.class)
                .getStringExtra("url").endsWith("/game/search.html"));
    }

    @Test
    public void the8868GamesOpenARankingsGameOrGiveTheCallerTheGamePicked() {
        Game8868Activity games = Robolectric.setupActivity(Game8868Activity.class);
        StandIn.waitFor(() -> games.items.size() == 2);
        // After each load the loading dialog must already be closed, and this is checked again
        // after the switch to the rankings.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup header = (ViewGroup) games.adapter.getView(0, null, games.pullRefreshList);
        assertEquals("热销榜", ((TextView) header.getChildAt(0)).getText().toString());
        // The header's first child, 热销榜, switches the list to the rankings, which takes it from 2
        // items to 5.
        header.getChildAt(0).performClick();
        StandIn.waitFor(() -> games.items.size() == 5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RankGame best = (RankGame) games.items.get(1).getData();
        RankGame second = (RankGame) games.items.get(2).getData();
        // The ranking order is checked against the store: the first game has at least as many
        // products as the second.
        assertTrue(StandIn.server().store().where("products", "game_id", best.game_id).size()
                >= StandIn.server().store().where("products", "game_id", second.game_id).size());
        games.adapter.getView(1, null, games.pullRefreshList).performClick();
        assertEquals(best.game_id, nextIntent(games, GameInfoActivity.class).getStringExtra("gameId"));

        // In checkMode the header starts with the letter A instead of the rankings tab, and a pick
        // ends the screen with a result instead of opening the game.
        Game8868Activity pick = Robolectric.buildActivity(Game8868Activity.class,
                new Intent().putExtra("checkMode", true)).setup().get();
        StandIn.waitFor(() -> pick.items.size() == 2);
        header = (ViewGroup) pick.adapter.getView(0, null, pick.pullRefreshList);
        assertEquals("A", ((TextView) header.getChildAt(0)).getText().toString());
        tap(pick.findViewById(R.id.search_keyword_edit));
        // The search box is started for a result, and the search screen is built from that same
        // request so its reply can be fed back to the right screen.
        Intent request = shadowOf(pick).getNextStartedActivityForResult().intent;
        Game8868SearchActivity search = Robolectric.buildActivity(Game8868SearchActivity.class, request).setup().get();
        type(search, search.searchKeywordEdit, "剑影");
        tap(search.searchButton);
        StandIn.waitFor(() -> search.searchResults.size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        search.listView.performItemClick(null, 0, 0);
        assertEquals("2339", shadowOf(search).getResultIntent().getStringExtra("gameId"));
        // Handing the search's result back to the picking screen makes it finish, with the game's
        // name added to its own result.
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        assertTrue(pick.isFinishing());
        assertEquals("剑影江湖", shadowOf(pick).getResultIntent().getStringExtra("gameName"));

        // the 8868 search's hot keys are games, each opening its page
        Game8868SearchActivity hot = Robolectric.buildActivity(Game8868SearchActivity.class,
                new Intent().putExtra("position", "8868game")).setup().get();
        // Two hot keys are games here, and the second opens game 2401.
        StandIn.waitFor(() -> hot.hotTabLayout.getChildCount() == 2);
        tap(hot.hotTabLayout.getChildAt(1));
        assertEquals("2401", nextIntent(hot, GameInfoActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void the8868GamesEndTheLoadingWhenTheLettersCannotBeHad() {
        String server = StandIn.server().url();
        // Port 1 on the local host refuses the connection, so the letters can't be fetched. The
        // loading dialog must still close and no items appear. The finally block puts the real
        // address back for later tests.
        System.setProperty("fendedex.server", "http://127.0.0.1:1");
        try {
            Game8868Activity games = Robolectric.buildActivity(Game8868Activity.class,
                    new Intent().putExtra("channelId", "unreachable")).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.waitFor(() -> !loading.isShowing());
            assertTrue(games.items.isEmpty());
        } finally {
            System.setProperty("fendedex.server", server);
        }
    }

    @Test
    public void aRechargeListHasTheUsersOwnGamesUnderTheirOwnLetter() {
        // A new user gets an order with status 6 for 2339. The type-8 recharge list then shows
        // that user's own games under the * letter, ahead of the store's letters.
        JsonObject user = StandIn.login("13800000061", "pw123456");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "o6101");
        order.add("buyer_uid", user.get("uid"));
        order.addProperty("game_id", "2339");
        order.addProperty("game_name", "剑影江湖");
        order.addProperty("product_type_id", "4");
        order.addProperty("order_status", 6);
        StandIn.server().store().insert("orders", order);
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class,
                new Intent().putExtra(GameListActivity.EXTRA_TYPE, 8)).setup().get();
        StandIn.waitFor(() -> list.alphabetKeys.size() == 2 && list.listItems.size() == 1);
        assertEquals(Arrays.asList("*", "X"), list.alphabetKeys);
        assertEquals("星海争锋", ((cn.fendedex.assistant.entity.game.Game) list.listItems.get(0).getData()).fullname);

        // Tapping the first letter changes the list, so that its first item has type 0 and opens
        // 2339, the game of the seeded order, with type 8.
        list.lvAlphabet.performItemClick(null, 0, 0);
        assertEquals(0, list.listItems.get(0).getType());
        list.lvGamelist.performItemClick(null, 0, 0);
        Intent game = nextIntent(list, GameInfoActivity.class);
        assertEquals("2339", game.getStringExtra("gameId"));
        assertEquals(8, game.getIntExtra("type", 0));
        tap(list.findViewById(R.id.search_keyword_edit));
        // The search opened from the recharge list carries product type 6, which is not the
        // order's type 4.
        assertEquals("6", nextIntent(list, GameSearchActivity.class).getStringExtra("productTypeId"));
    }
}
