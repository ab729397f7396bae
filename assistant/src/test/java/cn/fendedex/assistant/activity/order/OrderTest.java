/*
 * Runs the order screens under Robolectric for user 10001, logged in through ProductTests.login,
 * against orders in the StandIn server's store. The tests change that store, for example by
 * cancelling an order, so the listed tables are put back after each test. Pager pages are found by
 * the tag that FragmentPagerAdapter gives them, android:switcher:<pager id>:<position>. Each wait
 * polls until an asynchronous load has filled the view.
 */
package cn.fendedex.assistant.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.order.fragment.OrderSoldListFragment;
import cn.fendedex.assistant.activity.order.fragment.SuccessOrderTypeGameFragment;
import cn.fendedex.assistant.activity.order.fragment.SuccessOrderTypeProFragment;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import static cn.fendedex.assistant.TradeStandIn.*;
import static cn.fendedex.assistant.activity.product.ProductTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders against the stand-in: the sold orders by status and one sold order's detail; a bought
 * order's detail and its progress, urged once in five minutes and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * JUnit makes a new instance for each test, so keep is called once per test; running the
     * Runnable it returns puts the named tables back.
     */
    private final Runnable restore = keep("users", "products", "orders", "vouchers", "uploads");

    @After
    public void putBackTheStandInsTables() {
        restore.run();
    }

    @Test
    public void theSoldOrdersOfAStatusOpenTheirDetail() {
        login(10001);
        // Status type 2 opens the pager at its first page, the orders still to deliver.
        OrderSoldActivity sold = Robolectric.buildActivity(OrderSoldActivity.class,
                new Intent().putExtra("order_status_type", 2)).setup().get();
        assertEquals(0, sold.viewPager.getCurrentItem());
        OrderSoldListFragment toDeliver = (OrderSoldListFragment) sold.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        ListView list = ((PullToRefreshListView) toDeliver.getView().findViewById(R.id.pull_refresh_list))
                .getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("星海争锋 满级账号 全英雄", text(row(list, 0), R.id.txt_title));
        list.performItemClick(null, 0, 0);
        SoldOrderDeatailActivity detail = next(sold, SoldOrderDeatailActivity.class);
        // Waiting on the order id makes sure the detail load has reached the views before the
        // other fields are read.
        StandIn.waitFor(() -> text(detail, R.id.order_id_view).equals("o2004"));
        assertEquals("等待发货", text(detail, R.id.order_status_view));
        assertEquals("买家已付款，请尽快发货。", text(detail, R.id.tv_statue_desp));
        // The fee and the receipt add up to 388.0, and 19.4 is 5% of that.
        assertEquals("-￥19.4", text(detail, R.id.txt_order_fee));
        assertEquals("￥368.6", text(detail, R.id.txt_order_receipt));
    }

    @Test
    public void aBoughtOrderIsUrgedOnceInFiveMinutesThenCancelled() {
        login(10001);
        // A last-urge time of 0 lies far outside the five minutes, so the first urge is allowed.
        UserSession.setLastUrgeTime(0);
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", "o2003")).setup();
        OrderDetailActivity detail = screen.get();
        StandIn.waitFor(() -> detail.order != null);
        assertEquals("处理中", text(detail, R.id.order_status_view));
        click(detail, R.id.layout_status);
        OrderStatusDetailActivity progress = next(detail, OrderStatusDetailActivity.class);
        // The progress list shows once it is loaded, with two entries for this order.
        StandIn.waitFor(() -> progress.findViewById(R.id.lst_type).getVisibility() == View.VISIBLE
                && ((ListView) progress.findViewById(R.id.lst_type)).getAdapter().getCount() == 2);
        click(progress, R.id.btn_cuidan);
        StandIn.waitFor(() -> "已向卖家发送催单".equals(toast()));
        // A second urge right away falls inside the five minutes and is refused at once, so its
        // toast is read without a wait.
        click(progress, R.id.btn_cuidan);
        assertEquals("五分钟之内不能重复催单", toast());

        click(progress, R.id.btn_cancel_order);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消此笔订单吗？", text(ask.getWindow().getDecorView(), R.id.title));
        // btn_right confirms the dialog, and the cancel then closes the progress screen.
        ask.findViewById(R.id.btn_right).performClick();
        StandIn.waitFor(progress::isFinishing);
        assertEquals("取消订单成功", toast());
        // The store row now has status 8, which the detail screen shows as cancelled once it is
        // resumed.
        assertEquals(8, row("orders", "order_id", "o2003").get("order_status").getAsInt());
        // Pausing and resuming the detail screen brings the new status onto it; the buy-again
        // button then shows.
        screen.pause().resume();
        StandIn.waitFor(() -> text(detail, R.id.order_status_view).equals("已取消"));
        assertTrue(detail.buyAgainButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theCompletedOrdersAreFilteredByGameAndKindOfGoods() {
        login(10001);
        OrderSoldActivity sold = Robolectric.buildActivity(OrderSoldActivity.class,
                new Intent().putExtra("order_status_type", 6)).setup().get();
        OrderSoldListFragment done = (OrderSoldListFragment) sold.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        ListView list = ((PullToRefreshListView) done.getView().findViewById(R.id.pull_refresh_list))
                .getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1);
        done.getView().findViewById(R.id.txt_filter).performClick();
        SuccessOrderTypeGameFragment games = (SuccessOrderTypeGameFragment) done.getChildFragmentManager()
                .findFragmentById(R.id.layout_type_game);
        ListView gameList = games.getView().findViewById(R.id.lst_type_game);
        // Three rows: an all-games row first, then one row per game, with 星海争锋 at position 1.
        StandIn.waitFor(() -> gameList.getAdapter().getCount() == 3);
        assertEquals("全部游戏", text(row(gameList, 0), R.id.groupItem));
        assertEquals("星海争锋", text(row(gameList, 1), R.id.groupItem));
        gameList.performItemClick(null, 1, 1);
        SuccessOrderTypeProFragment types = (SuccessOrderTypeProFragment) done.getChildFragmentManager()
                .findFragmentById(R.id.layout_type_product);
        ListView typeList = types.getView().findViewById(R.id.lst_type_product);
        assertEquals("首充号", text(row(typeList, 0), R.id.groupItem));
        typeList.performItemClick(null, 0, 0);
        // Game and kind together match none of the completed orders. The list empties, the filter
        // button names both, and the panel closes.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("星海争锋/首充号", text(done.getView(), R.id.txt_filter));
        assertEquals(View.GONE, done.getView().findViewById(R.id.layout_filter_panel).getVisibility());
    }
}
