/*
 * Logs in, opens game 2130's hub with type 10, and checks the detail list of the first fragment
 * and the gift list of the fragment at index 6. The liked-games row is a RecyclerView returned by
 * getView without a parent. The test measures and lays it out by hand, because a RecyclerView
 * creates its view holders only during layout. Clicks are judged by the intents they start: the
 * liked game's hub keeps type 10, and the gift count row starts my gifts.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductTests;
import cn.fendedex.assistant.activity.product.gift.GiftPackageMineActivity;

import static org.junit.Assert.assertEquals;

/**
 * The detail tab shows the game's rows (download, what it offers, screenshots, notice, the games
 * users also liked, which open their hub); the gift tab lists the game's gifts under the user's
 * gift count, which opens my gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAndGiftTabsTest {

    @Test
    public void detailRowsAndGifts() {
        ProductTests.login(10001);
        GameInfoActivity hub = ProductTests.open("2130", 10);
        // Type 10 opens the hub on its first page.
        assertEquals(0, hub.viewPager.getCurrentItem());
        StandIn.waitFor(() -> ProductTests.rows(ProductTests.list(hub.getSupportFragmentManager().getFragments().get(0),
                R.id.mylistview_pull_refresh_list)) == 6);
        ListView detail = ProductTests.list(hub.getSupportFragmentManager().getFragments().get(0), R.id.mylistview_pull_refresh_list);
        // Row 5 of the six detail rows is the liked-games RecyclerView.
        RecyclerView likes = (RecyclerView) detail.getAdapter().getView(5, null, detail);
        likes.measure(0, 0);
        likes.layout(0, 0, 1000, 200);
        // findViewHolderForAdapterPosition would return null without the measure and layout above.
        likes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_game_icon).performClick();
        Intent other = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals("2339", other.getStringExtra("gameId"));
        assertEquals(10, other.getIntExtra("type", 0));

        // Moving to page 6 brings up the gift fragment read at index 6 below.
        hub.viewPager.setCurrentItem(6);
        ListView gifts = ProductTests.list(hub.getSupportFragmentManager().getFragments().get(6), R.id.giftxlist);
        StandIn.waitFor(() -> ProductTests.rows(gifts) == 4);
        // Row 1 of the gift list is the user's gift count, which starts GiftPackageMineActivity.
        gifts.getAdapter().getView(1, null, gifts).performClick();
        assertEquals(GiftPackageMineActivity.class.getName(),
                Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
