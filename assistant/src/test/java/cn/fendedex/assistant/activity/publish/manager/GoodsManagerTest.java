/*
 * Logs in as user 10001, opens the listings manager on tab 2 and waits for that tab's fragment to
 * load its one product. It then re-shelves that product through the confirmation dialog and checks
 * the products table row and the emptied list. It then switches to tab 0, finds p1010 and checks
 * that its edit button starts the coin edit form with that id. The restore Runnable is obtained
 * when the test instance is built, before the body runs, and is run after each test.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldEditActivity;

import static cn.fendedex.assistant.TradeStandIn.*;
import static cn.fendedex.assistant.activity.product.ProductTests.login;
import static org.junit.Assert.assertEquals;

/**
 * My listings against the stand-in: a tab opened by its position lists its goods; one off sale is
 * put on sale again after the confirmation, and a coin listing opens in its edit form.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerTest {

    /**
     * The five tables cover everything the test touches: the login, the product status and the
     * listings read back.
     */
    private final Runnable restore = keep("users", "products", "orders", "vouchers", "uploads");

    @After
    public void putBackTheStandInsTables() {
        restore.run();
    }

    @Test
    public void aListingOffSaleGoesBackOnSaleAfterReviewAndACoinListingOpensToEdit() {
        login(10001);
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        GoodsSoldFragment offSale = manager.fragments.get(2);
        // Both checks are needed because the list view and the product load arrive asynchronously.
        // The count must be exactly 1 for row 0 to be the listing under test.
        StandIn.waitFor(() -> offSale.listView != null && offSale.products.size() == 1);
        View row = row(offSale.listView, 0);
        assertEquals("星海争锋 小号 50级", text(row, R.id.txt_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_shelve).getVisibility());
        row.findViewById(R.id.btn_shelve).performClick();
        // The dialog may appear before its content view exists, so the wait also needs
        // content_text to be found.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否上架商品？上架前需客服审核。本次交易成功将收取8元平台服务费。", text(confirm.getWindow().getDecorView(), R.id.content_text));
        // In this dialog the negative button is the one that submits, as the toast and status
        // change that follow show.
        confirm.findViewById(R.id.negativeButton).performClick();
        StandIn.waitFor(() -> "已提交审核，审核通过后上架".equals(toast()));
        // Status 2 is what the server stores after a shelve request that now awaits review.
        assertEquals(2, row("products", "product_id", "p1009").get("status").getAsInt());
        // The off-sale tab drops the submitted product from its own list.
        StandIn.waitFor(() -> offSale.products.isEmpty());

        manager.showTab(0);
        GoodsSoldFragment onSale = manager.fragments.get(0);
        StandIn.waitFor(() -> onSale.listView != null && !onSale.products.isEmpty());
        // Starts at -1 and keeps the last index whose id is p1010. For example, [p1008, p1010]
        // gives 1, while a list without p1010 leaves -1 and the row lookup fails.
        int coins = -1;
        for (int i = 0; i < onSale.products.size(); i++) {
            coins = "p1010".equals(onSale.products.get(i).getProduct_id()) ? i : coins;
        }
        row(onSale.listView, coins).findViewById(R.id.btn_edit).performClick();
        Intent edit = org.robolectric.Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(GameCoinSoldEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("p1010", edit.getStringExtra("product_id"));
    }
}
