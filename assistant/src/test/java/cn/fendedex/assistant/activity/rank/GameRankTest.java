/*
 * Opens the rankings with id 2 and expects three ranking fragments, with page index 1 selected and
 * titled 新游榜. It then lets delayed main-thread work run for 300 ms and waits for that ranking's
 * four games. Clicking the first game starts the game page with gameId 2401. A tag's ranking
 * screen, opened with id and title extras, lists its single game.
 */
package cn.fendedex.assistant.activity.rank;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;

import static cn.fendedex.assistant.activity.game.GameListTest.nextIntent;
import static org.junit.Assert.assertEquals;

/**
 * The rankings open at the one asked for, each listing its games in its order; a tag's games.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRankTest {

    @Test
    public void theRankingAskedForShowsItsGamesAndATagItsOwn() {
        GameRankActivity ranks = Robolectric.buildActivity(GameRankActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        StandIn.waitFor(() -> ranks.fragments.size() == 3);
        // The asked-for id 2 lands on page index 1.
        assertEquals(1, ranks.viewPager.getCurrentItem());
        GameRankFragment fresh = (GameRankFragment) ranks.fragments.get(1);
        assertEquals("新游榜", fresh.getTitle());
        // Runs main-looper work posted up to 300 ms ahead, so a delayed load can start before the
        // wait.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        StandIn.waitFor(() -> fresh.rankGames.size() == 4);
        assertEquals("暗夜传说", fresh.rankGames.get(0).game_name);
        fresh.adapter.getView(0, null, fresh.listView).performClick();
        assertEquals("2401", nextIntent(ranks, GameInfoActivity.class).getStringExtra("gameId"));

        SingleGameRankActivity tag = Robolectric.buildActivity(SingleGameRankActivity.class,
                new Intent().putExtra("id", "wuxia").putExtra("title", "武侠")).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        StandIn.waitFor(() -> tag.games.size() == 1);
        assertEquals("剑影江湖", tag.games.get(0).game_name);
    }
}
