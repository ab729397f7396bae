/*
 * Tests the voucher screen for game 2130, then the voucher tab of its hub. The screen's first page
 * is released by advancing the main looper 200 ms. The price popup then sorts high to low, and the
 * general-voucher switch narrows the list to one voucher, whose click starts CouponDetailActivity
 * with its id. Between taps the main looper is idled once so that a tap is not dropped as a
 * repeat. The hub tab is reached with type 11 at fragment index 8 and is checked at adapter
 * position 2.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.buy.CouponDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductTests;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

import static org.junit.Assert.assertEquals;

/**
 * Vouchers on sale: the screen sorts by face value and keeps to the general vouchers when asked,
 * the hub's tab sorts by time left; a voucher opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void ordersAndFiltersOfTheVoucherScreenAndTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("gameId", "2130").putExtra("gameName", "星海争锋");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        // the first page loads 200 ms after the screen opens
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Two vouchers of this game fill the first page.
        StandIn.waitFor(() -> screen.adapterItems.size() == 2);
        StandIn.waitFor(() -> screen.layout_banner.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.price_option_layout).performClick();
        // a tap right after another is taken for the same tap: the next one waits a frame
        ShadowLooper.idleMainLooper();
        // The order popup is held in a field of the screen; its high-to-low choice puts p2004
        // first.
        screen.priceOrderPopup.getContentView().findViewById(R.id.tv_high_to_low).performClick();
        StandIn.waitFor(() -> "p2004".equals(id(screen.adapterItems.get(0))));
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.general_layout).performClick();
        // The general switch keeps one of the two vouchers, p2004, which is clicked below.
        StandIn.waitFor(() -> screen.adapterItems.size() == 1);
        ListView list = screen.mPullRefreshListView.getRefreshableView();
        // Position 0 of the refreshable ListView is the one voucher left.
        list.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2004", detail.getStringExtra("product_id"));

        GameInfoActivity hub = ProductTests.open("2130", 11);
        CouponFragment tab = (CouponFragment) hub.getSupportFragmentManager().getFragments().get(8);
        StandIn.waitFor(() -> tab.adapterItems.size() == 4);
        // Under the tab's default order by time left, position 2 holds p1008; after the
        // high-to-low price sort it holds p2004.
        assertEquals("p1008", id(tab.adapterItems.get(2)));
        tab.getView().findViewById(R.id.price_option_layout).performClick();
        ShadowLooper.idleMainLooper();
        tab.priceOrderPopup.getContentView().findViewById(R.id.tv_high_to_low).performClick();
        StandIn.waitFor(() -> "p2004".equals(id(tab.adapterItems.get(2))));
    }

    private static String id(ViewDataItem item) {
        return ((ProductInfoModel) item.getData()).product_id;
    }
}
