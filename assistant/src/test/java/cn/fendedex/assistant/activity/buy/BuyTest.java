/*
 * Runs purchase flows through the buy and pay screens while logged in as uid 10001. keep()
 * snapshots the five tables these flows touch, and the @After hook restores changed rows and
 * deletes added ones, so orders placed here do not leak into other tests. The first test follows
 * one coin order through each way of paying to the order detail screen. The others read product
 * pages and the red-envelope page.
 */
package cn.fendedex.assistant.activity.buy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.buy.pay.AlipayTransparentActivity;
import cn.fendedex.assistant.activity.buy.pay.NewPayActivity;
import cn.fendedex.assistant.activity.buy.pay.OrderPayCardActivity;
import cn.fendedex.assistant.activity.buy.pay.WeixinPayTransparentActivity;
import cn.fendedex.assistant.activity.order.OrderDetailActivity;
import cn.fendedex.assistant.http.vo.model.order.PayModel;

import static cn.fendedex.assistant.TradeStandIn.*;
import static cn.fendedex.assistant.activity.product.ProductTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buying against the stand-in: coins ordered from their page and the order paid by Alipay, by
 * WeChat and by a prepaid card, none of which can pay here: the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * JUnit creates a new instance for each test method, so the snapshot is taken just before each
     * test, after the previous test's restore has run.
     */
    private final Runnable restore = keep("users", "products", "orders", "vouchers", "uploads");

    @After
    public void putBackTheStandInsTables() {
        restore.run();
    }

    @Test
    public void coinsOrderedAreNotPaidByAnyWayOfPayingAndAPaidCardOpensTheOrder() throws Exception {
        login(10001);
        CoinDetailActivity page = Robolectric.buildActivity(CoinDetailActivity.class,
                new Intent().putExtra("product_id", "p1006")).setup().get();
        StandIn.waitFor(() -> page.productInfo != null);
        assertEquals("1元=1000金币", text(page, R.id.product_ratio));
        assertEquals("交易方式：寄售", text(page, R.id.txt_buy_mode));
        // Two increments reach 3 units, matching the product_count of 3 asserted on the order row
        // below, so ￥30 is 10 a unit.
        page.numberPlus(null);
        page.numberPlus(null);
        assertEquals("￥30", text(page, R.id.total_price));
        click(page, R.id.coin_pay_btn);

        // Placing the order is answered off the main thread, so the test waits until the pay
        // screen has been started before taking its intent.
        StandIn.waitFor(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        NewPayActivity pay = next(page, NewPayActivity.class);
        StandIn.waitFor(() -> text(pay, R.id.txt_amount).equals("￥30"));

        click(pay, R.id.btn_pay_alipay);
        StandIn.waitFor(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        AlipayTransparentActivity alipay = next(pay, AlipayTransparentActivity.class);
        // The Alipay screen cannot pay here, so it finishes. The pay screen stays open and toasts
        // that the order is still waiting for payment.
        StandIn.waitFor(alipay::isFinishing);
        assertEquals("支付未完成，订单仍待支付", toast());
        assertFalse(pay.isFinishing());

        click(pay, R.id.btn_pay_weixin);
        StandIn.waitFor(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        WeixinPayTransparentActivity weixin = next(pay, WeixinPayTransparentActivity.class);
        StandIn.waitFor(weixin::isFinishing);
        assertFalse(pay.isFinishing());

        click(pay, R.id.btn_pay_card);
        OrderPayCardActivity card = next(pay, OrderPayCardActivity.class);
        // Denominations depend on the card type: 20 is disabled from the start, and after choosing
        // telecom 30 is disabled while 50 stays enabled.
        assertFalse(card.findViewById(R.id.card_20).isEnabled());
        click(card, R.id.card_type_telecom);
        assertFalse(card.findViewById(R.id.card_30).isEnabled());
        assertTrue(card.findViewById(R.id.card_50).isEnabled());
        // Validation runs in a fixed order, denomination, then card number, then card password,
        // and each missing value stops the payment with its own toast.
        click(card, R.id.btn_pay);
        assertEquals("请选择充值卡面额", toast());
        click(card, R.id.card_50);
        click(card, R.id.btn_pay);
        assertEquals("请输入卡号", toast());
        type(card, R.id.card_code, "12345678");
        click(card, R.id.btn_pay);
        assertEquals("请输入卡密", toast());
        type(card, R.id.card_pass, "87654321");
        click(card, R.id.btn_pay);
        // The card payment fails after a request, so the test waits for a dialog that has the
        // error-message view, not just any dialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.errmsg) != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("充值卡支付未成功，订单仍待支付", text(failed.getWindow().getDecorView(), R.id.errmsg));
        // Going on to pay closes only the card screen. The pay screen is used again below for the
        // paid case.
        failed.findViewById(R.id.btn_goon_pay).performClick();
        assertTrue(card.isFinishing());
        // The coin page is expected to have started nothing more, so the order id is read from the
        // intent the pay screen was opened with.
        String orderId = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity() == null
                ? pay.getIntent().getStringExtra("order_id") : null;
        // order_status 0 is the unpaid state every failed way of paying leaves, and product_count
        // 3 matches the two increments.
        assertEquals(0, row("orders", "order_id", orderId).get("order_status").getAsInt());
        assertEquals(3, row("orders", "order_id", orderId).get("product_count").getAsInt());

        // a card the payment takes (the stand-in takes none): the pay screen hears it and opens the order
        click(pay, R.id.btn_pay_card);
        OrderPayCardActivity paidCard = next(pay, OrderPayCardActivity.class);
        // onSuccess is called by hand with a PayModel whose pay_status is 10, to take the paid
        // path that no card reaches against the server.
        paidCard.onSuccess(9656, new Gson().fromJson("{\"pay_status\": 10}", PayModel.class));
        // The order-list button finishes the card screen. Once the main looper has run what was
        // posted, the pay screen finishes too and starts OrderDetailActivity for the same order
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_order_list).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(paidCard.isFinishing());
        assertTrue(pay.isFinishing());
        Intent detail = org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("order_id"));
    }

    @Test
    public void theProductPagesShowTheirKindOfGoods() {
        login(10001);
        DLDetailActivity leveling = Robolectric.buildActivity(DLDetailActivity.class,
                new Intent().putExtra("product_id", "p1002")).setup().get();
        // Each product page loads its product after a request, and productInfo turns non-null only
        // once that answer is applied, so it is the signal to read the views.
        StandIn.waitFor(() -> leveling.productInfo != null);
        assertEquals("代练方式：段位代练", text(leveling, R.id.tv_leveling_mode));
        assertEquals("完成时间（小时）：72", text(leveling, R.id.tv_complete_time));

        DcBuyActivity cards = Robolectric.buildActivity(DcBuyActivity.class,
                new Intent().putExtra("product_id", "p1007").putExtra("count", 98)).setup().get();
        StandIn.waitFor(() -> cards.productInfo != null);
        assertEquals("9.5折", text(cards, R.id.discount_info));
        assertEquals("￥931", text(cards, R.id.total_price));
        cards.numberPlus(null);
        cards.numberPlus(null);
        assertEquals("99", text(cards, R.id.et_number));

        EquipDetailActivity equip = Robolectric.buildActivity(EquipDetailActivity.class,
                new Intent().putExtra("product_id", "p1005")).setup().get();
        StandIn.waitFor(() -> equip.productInfo != null);
        // Equipment pages hide the coin pay button.
        assertEquals(View.GONE, equip.findViewById(R.id.coin_pay_btn).getVisibility());

        // The app config is loaded first, and the coupon page is opened only after download_switch
        // is positive, before the download button's text is checked.
        new cn.fendedex.assistant.http.request.MemberSession(null).load();
        StandIn.waitFor(() -> cn.fendedex.assistant.util.UserSession.getAppConfig().download_switch > 0);
        CouponDetailActivity coupon = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent().putExtra("product_id", "p1008")).setup().get();
        StandIn.waitFor(() -> coupon.productInfo != null);
        assertEquals("￥8", text(coupon, R.id.total_price));
        assertEquals("下载星海争锋", text(coupon, R.id.btn_down_game));
        // p1002 is the leveling product, not a coupon, so the coupon page rejects it with a
        // product-not-found toast.
        Robolectric.buildActivity(CouponDetailActivity.class, new Intent().putExtra("product_id", "p1002")).setup();
        StandIn.waitFor(() -> "商品不存在".equals(toast()));
    }

    @Test
    public void theRedEnvelopePageAsksForTheDiscountAndHandsBackTheEnvelopesDrawn() {
        login(10001);
        // price 10.0 and sellPrice 9.5 give the discount of 0.5, which appears in the red-envelope
        // URL as price=0.5.
        DrawRedpackActivity page = Robolectric.buildActivity(DrawRedpackActivity.class, new Intent()
                .putExtra("productId", "p1007").putExtra("price", 10.0).putExtra("sellPrice", 9.5)).setup().get();
        android.webkit.WebView web = ((cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshWebView)
                page.findViewById(R.id.activity_browser_webview)).getRefreshableView();
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()
                .contains("apphongbao/index.html?product_id=p1007&price=0.5"));
        // An empty list leaves the page open. A list with one envelope finishes it and hands the
        // envelopes back in the result intent under redPacketItemList, the first with status 1.
        page.jsiDrawRedpackSuccess("[]");
        assertFalse(page.isFinishing());
        page.jsiDrawRedpackSuccess("[{\"id\": \"r1\", \"denomination\": 0.5, \"end_time\": \"2099-01-01 00:00:00\"}]");
        assertTrue(page.isFinishing());
        java.util.List<?> drawn = (java.util.List<?>) org.robolectric.Shadows.shadowOf(page).getResultIntent()
                .getSerializableExtra("redPacketItemList");
        assertEquals(1, ((cn.fendedex.assistant.http.vo.model.redpacket.RedPacketItemModel) drawn.get(0)).getStatus());
    }
}
