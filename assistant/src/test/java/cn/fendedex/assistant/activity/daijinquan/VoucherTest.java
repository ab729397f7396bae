/*
 * Drives the voucher screens under Robolectric against the StandIn server's tables, as user 10001.
 * Each load is asynchronous, so every check of loaded data is first guarded by StandIn.waitFor on
 * a visible sign that the load has finished. Taps that start a screen are followed by next, which
 * yields the started activity so the test can go on inside it. The tables the tests change are
 * handed to keep when each test instance is built, and the Runnable it returns runs after every
 * test.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import static cn.fendedex.assistant.TradeStandIn.*;
import static cn.fendedex.assistant.activity.product.ProductTests.login;
import static org.junit.Assert.assertEquals;

/**
 * My vouchers against the stand-in: the usable ones and their detail, a voucher activated from
 * the tab of those not yet activated, and the history with a voucher's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /**
     * JUnit builds a new instance for each test method, so this initializer calls keep just before
     * each test's body, with the five tables the tests here touch.
     */
    private final Runnable restore = keep("users", "products", "orders", "vouchers", "uploads");

    @After
    public void putBackTheStandInsTables() {
        // An @After method runs even when the test fails, so a failed activation still gets its
        // tables put back before the next test.
        restore.run();
    }

    @Test
    public void aVoucherIsActivatedForAnAccountAndLeavesTheUnactivatedTab() {
        login(10001);
        MyVoucherActivity vouchers = Robolectric.setupActivity(MyVoucherActivity.class);
        ListView list = ((PullToRefreshMyListView) vouchers.findViewById(R.id.mylistview_pull_refresh_list))
                .getRefreshableView();
        // The counts in the two tab labels are the sign that both lists have arrived: one usable
        // voucher and two not yet activated.
        StandIn.waitFor(() -> text(vouchers, R.id.rb_useable).equals("可用代金券(1)"));
        assertEquals("未激活的代金券(2)", text(vouchers, R.id.rb_weijihuo));
        View coupon = row(list, 1);
        assertEquals("星海争锋 5元代金券", text(coupon, R.id.txt_name));
        coupon.performClick();
        MyVoucherDetailActivity detail = next(vouchers, MyVoucherDetailActivity.class);
        // The detail activity loads its voucher separately, and a filled-in name shows that the
        // load is done before the balance is read.
        StandIn.waitFor(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("价值:5.00", text(detail, R.id.txt_balance));

        click(vouchers, R.id.rb_weijihuo);
        // Switching to the not-yet-activated tab reloads the same ListView, and the test waits for
        // that tab's 4 adapter rows.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 4);
        row(list, 1).findViewById(R.id.btn_jihuo).performClick();
        VoucherJihuoDialogActivity activate = next(vouchers, VoucherJihuoDialogActivity.class);
        assertEquals("剑影江湖", text(activate, R.id.txt_game));
        // With the account box still empty, the activation is refused with a toast, which the next
        // line reads.
        click(activate, R.id.btn_jihuo);
        assertEquals("请填写账号", toast());
        type(activate, R.id.edt_account, "jy_player");
        click(activate, R.id.btn_jihuo);
        StandIn.waitFor(() -> activate.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals("激活成功，剑影江湖 10元代金券已发放到账号jy_player", text(activate, R.id.txt_msg));
        // The server-side row for v2 has its coupon_status changed to 1, not only the text on the
        // screen.
        assertEquals(1, row("vouchers", "coupon_id", "v2").get("coupon_status").getAsInt());

        // The test starts the reload itself. The usable count then goes from 1 to 2, and the list
        // drops from 4 rows to 3, because the activated voucher has moved tabs.
        vouchers.loadUnactivatedVouchers();
        StandIn.waitFor(() -> text(vouchers, R.id.rb_useable).equals("可用代金券(2)"));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void theHistoryListsTheVouchersUsedAndOpensOne() {
        login(10001);
        MyVoucherHistoryListActivity history = Robolectric.setupActivity(MyVoucherHistoryListActivity.class);
        ListView list = ((PullToRefreshMyListView) history.findViewById(R.id.mylistview_pull_refresh_list))
                .getRefreshableView();
        // The wait uses at least two rows rather than an exact count, and only row 0, an activated
        // voucher, is checked.
        StandIn.waitFor(() -> list.getAdapter().getCount() >= 2);
        View used = row(list, 0);
        assertEquals("已激活", text(used, R.id.txt_info));
        used.performClick();
        MyVoucherHistoryDetailActivity detail = next(history, MyVoucherHistoryDetailActivity.class);
        assertEquals("xh_master", text(detail, R.id.txt_jihuo_zhanghao));
        // The label reads 激活日期 for an activated voucher. This screen uses the same text view for
        // more than one kind of date label.
        assertEquals("激活日期", text(detail, R.id.txt_jihuoshouchu));
    }

    @Test
    public void anActivatedVoucherForTwoGamesNamesTheGameItWasActivatedFor() {
        login(10001);
        // This adds game 2339 to v4's suit_game in the stored row, so v4 suits two games. The
        // change is undone by the restore after the test.
        row("vouchers", "coupon_id", "v4").getAsJsonArray("suit_game").add("2339");
        MyVoucherHistoryListActivity history = Robolectric.setupActivity(MyVoucherHistoryListActivity.class);
        ListView list = ((PullToRefreshMyListView) history.findViewById(R.id.mylistview_pull_refresh_list))
                .getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() >= 2);
        row(list, 0).performClick();
        MyVoucherHistoryDetailActivity detail = next(history, MyVoucherHistoryDetailActivity.class);
        // With two suitable games, the detail shows the row naming the game the voucher was
        // activated for, and that row is otherwise not shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_jihuo_youxi).getVisibility());
        assertEquals("星海争锋", text(detail, R.id.txt_jihuo_youxi));
    }
}
