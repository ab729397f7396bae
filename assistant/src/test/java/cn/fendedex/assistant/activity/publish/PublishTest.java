/*
 * Publishes listings through the real forms and asserts on the rows the StandIn store ends up
 * with. Each test builds its form, waits for the attribute rows to load, then submits again and
 * again. Every refused submit is checked against the form's toast, which pins the order of the
 * form's checks. A passing first step shows layout_step_two, and the same button then submits the
 * second step. Pickers are answered by hand: pickArea feeds back a fixed area, and the client
 * picker's own result intent is handed to the form. The Runnable from keep runs after each test to
 * put back the tables the tests change.
 */
package cn.fendedex.assistant.activity.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.area.SelectServerActivity;
import cn.fendedex.assistant.activity.publish.account.AccountPublishActivity;
import cn.fendedex.assistant.activity.publish.account.AccountPublishGuideActivity;
import cn.fendedex.assistant.activity.publish.account.SelectProductSubTypeActivity;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldActivity;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldEditActivity;
import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.assistant.util.PrefUtil;

import static cn.fendedex.assistant.TradeStandIn.*;
import static cn.fendedex.assistant.activity.product.ProductTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing against the stand-in: an account, from its type through both steps of the form and
 * the SMS check to my listings; coins, with the safety notice, the client and the area picked.
 * The form's own messages answer what is missing or wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * JUnit builds a new instance for each test, so keep is called before that test touches the
     * tables.
     */
    private final Runnable restore = keep("users", "products", "orders", "vouchers", "uploads");

    @After
    public void putBackTheStandInsTables() {
        restore.run();
    }

    /** a field of the form is checked: the button answers with the message */
    private static void expect(Activity form, String message) {
        // One submit, and the latest toast must be exactly this message.
        click(form, R.id.btn_submit);
        assertEquals(message, toast());
    }

    /** the area picker answers the form with an area */
    private static void pickArea(Activity form) {
        click(form, R.id.rl_game_area);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectServerActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult delivers the area to the form's onActivityResult without running
        // SelectServerActivity: server s1 in group g1 with the name given.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("server_id", "s1")
                .putExtra("group_id", "g1").putExtra("server_name", "安卓一区"));
    }

    /** the value typed in the attribute row of the layout */
    private static void attr(Activity form, int layout, int index, String value) {
        // index counts the children of the layout, one per attribute row; each row's value sits in
        // its R.id.edit view.
        View row = ((LinearLayout) form.findViewById(layout)).getChildAt(index);
        ((android.widget.TextView) row.findViewById(R.id.edit)).setText(value);
    }

    @Test
    public void anAccountIsPublishedThroughBothStepsAndTheSmsCheck() {
        login(10001);
        new GameDetailRequest(null).load();
        // The wait holds the test until the game detail load has cached the product filter.
        StandIn.waitFor(() -> GameListCache.getProductFilter() != null);
        SelectProductSubTypeActivity types = Robolectric.buildActivity(SelectProductSubTypeActivity.class,
                new Intent().putExtra("game_id", "2130").putExtra("game_name", "星海争锋")).setup().get();
        ListView list = types.findViewById(R.id.lvGroup);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 2);
        type(types, R.id.search_keyword_edit, "QQ");
        // Two subtypes for game 2130; typing QQ leaves one, and the count drops with no wait.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        AccountPublishActivity form = next(types, AccountPublishActivity.class);
        LinearLayout attrs = form.findViewById(R.id.ll_product_attrs);
        // The form loads two attribute rows for the picked subtype after it starts, and shows the
        // QQ notice.
        StandIn.waitFor(() -> attrs.getChildCount() == 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.publish_notice_qq).getVisibility());

        // Screenshots are checked first: with none uploaded the form asks for three.
        expect(form, "至少上传三张截图");
        // Choosing rb_jt_kefu gets past the screenshot check with no uploads, and the stored row
        // ends with no_image true.
        click(form, R.id.rb_jt_kefu);
        expect(form, "请输入商品标题");
        type(form, R.id.et_product_name, "星海争锋 满级号");
        type(form, R.id.et_product_desc, "全英雄");
        type(form, R.id.et_product_price, "0");
        // A price of 0 is refused.
        expect(form, "售价不能为0");
        type(form, R.id.et_product_price, "300");
        // For a price of 300 the fee line reads 12, so any change to how the fee is derived breaks
        // this assertion.
        assertEquals("手续费：12元", text(form, R.id.tv_shouxufei));
        expect(form, "请输入等级");
        attr(form, R.id.ll_product_attrs, 0, "60");
        // The second attribute row is a choice: tapping its field opens an AlertDialog, and item 2
        // is picked from it.
        attrs.getChildAt(1).findViewById(R.id.edit).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 2, 2);
        expect(form, "请选择游戏区服");
        pickArea(form);
        // Every first-step check now passes, so the same button moves the form to its second step.
        click(form, R.id.btn_submit);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_step_two).getVisibility());

        click(form, R.id.btn_submit);
        // The second step is checked on its own, starting with the game account.
        assertEquals("请输入游戏账号", toast());
        type(form, R.id.et_game_account, "xh_new");
        type(form, R.id.et_game_password, "xh654321");
        expect(form, "请选择卖家在线时间");
        click(form, R.id.rl_user_online_time);
        // Confirming the time dialog as it opens fills the field with the value asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        assertEquals("全天", text(form, R.id.et_user_online_time));
        expect(form, "请输入注册手机");
        attr(form, R.id.ll_user_attrs, 0, "13800000001");
        click(form, R.id.btn_submit);
        // A passing second step opens a dialog with a code field; waiting for that view tells it
        // apart from the earlier dialogs.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_verify_code) != null);
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.btn_yes).performClick();
        // An empty code is refused by the dialog itself.
        assertEquals("请输入验证码", toast());
        ((android.widget.TextView) check.findViewById(R.id.et_verify_code)).setText("000000");
        check.findViewById(R.id.btn_yes).performClick();
        StandIn.waitFor(() -> "验证码错误或已失效".equals(toast()));
        // After a wrong code the confirm button is enabled again, so the retry happens in the same
        // dialog.
        assertTrue(check.findViewById(R.id.btn_yes).isEnabled());
        ((android.widget.TextView) check.findViewById(R.id.et_verify_code))
                .setText(StandIn.server().store().sendSms("13800000001"));
        check.findViewById(R.id.btn_yes).performClick();
        // A fresh code for the registered mobile typed above passes, and a help dialog follows.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.help_msg) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The help dialog's positive button leads to my listings.
        next(form, GoodsManagerActivity.class);
        JsonObject product = row("products", "game_account", "xh_new");
        // The row found by the step-two account stores status 2, price 300, trade mode 4 and
        // no_image true.
        assertEquals(2, product.get("status").getAsInt());
        assertEquals(300.0, product.get("product_price").getAsDouble(), 0);
        assertEquals(4, product.get("trade_mode").getAsInt());
        assertTrue(product.get("no_image").getAsBoolean());
    }

    @Test
    public void coinsArePublishedOnTheClientAndAreaPickedWithinTheOfficialRatio() {
        login(10001);
        GameCoinSoldActivity form = Robolectric.buildActivity(GameCoinSoldActivity.class,
                new Intent().putExtra("gameId", "2130").putExtra("gameName", "星海争锋")).setup().get();
        Dialog notice = null;
        // The safety notice is picked out of all shown dialogs by type; if none is shown, notice
        // stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            notice = shown instanceof SafeNoticeDialog ? shown : notice;
        }
        notice.findViewById(R.id.cb_no_more).performClick();
        notice.findViewById(R.id.btn_ok).performClick();
        // Ticking cb_no_more before OK stores 1 under publish_safe_notice in the notice_flag
        // preferences.
        assertEquals(1, PrefUtil.getInstance(form, "notice_flag").getInt("publish_safe_notice", 0));
        LinearLayout attrs = form.findViewById(R.id.ll_add_view);
        StandIn.waitFor(() -> attrs.getChildCount() == 1);
        // One attribute row for this game, and the coin unit label comes with the same load.
        assertEquals("金币", text(form, R.id.coin_sign));

        expect(form, "请填写游戏币数量");
        type(form, R.id.coin_count, "50");
        type(form, R.id.coin_price, "10");
        type(form, R.id.goods_count, "2");
        // 50 coins for 10 yuan is 5 coins a yuan, under the minimum of 100 a yuan, so the hint
        // shows and the submit is refused with the same text.
        assertEquals("官方规定比例范围：不能小于1元=100.0金币", shown(form, R.id.text_size));
        expect(form, "官方规定比例范围：不能小于1元=100.0金币");
        type(form, R.id.coin_count, "10000");
        // 10000 coins for 10 yuan gives 1000 a yuan, within the range; the title groups the count
        // in fours, and the scale line shows the figure per yuan.
        assertEquals("1,0000金币=10元", shown(form, R.id.goods_title));
        assertEquals("1元=1000金币", shown(form, R.id.coin_scale));
        expect(form, "请选择游戏客户端");
        click(form, R.id.rl_game_client);
        Intent clients = shadowOf(form).getNextStartedActivity();
        // The client picker is built from the intent the form started, so it gets the form's
        // extras.
        SelectChannelSubTypeActivity picker = Robolectric.buildActivity(SelectChannelSubTypeActivity.class, clients)
                .setup().get();
        ListView list = picker.findViewById(R.id.lvGroup);
        // The client list loads after the picker starts: the wait covers both its adapter and its
        // two entries.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        // The picker's own result intent goes back to the form; the client shown comes from it,
        // and it is stored later as channel ch1.
        shadowOf(form).receiveResult(clients, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("安卓官方", text(form, R.id.text_client));
        pickArea(form);
        // With the client and the area set, the one attribute row, the trading place, is still
        // empty.
        expect(form, "请填写交易地点");
        attrs.getChildAt(0).findViewById(R.id.edit).performClick();
        // Confirming the row's dialog fills the trading place.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        click(form, R.id.btn_submit);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_step_two).getVisibility());

        click(form, R.id.btn_submit);
        // Step two asks for the game account first.
        assertEquals("请填写游戏账号", toast());
        type(form, R.id.game_account, "xh_coin");
        type(form, R.id.game_pwd, "pw123456");
        type(form, R.id.game_role, "星海小明");
        type(form, R.id.game_rank, "60");
        click(form, R.id.btn_submit);
        StandIn.waitFor(form::isFinishing);
        // The coin form closes with RESULT_OK instead of starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject product = row("products", "game_account_name", "xh_coin");
        assertEquals(10000, product.get("coin_count").getAsLong());
        assertTrue(product.get("product_id").isJsonPrimitive());
        assertEquals("ch1", product.get("channel_id").getAsString());
        assertEquals("安卓一区", product.get("server_name").getAsString());
        // The row keeps the count typed last, the client's channel id and the picked area, and it
        // starts at status 0, where the account path gives 2.
        assertEquals(0, product.get("status").getAsInt());

        // the next form starts from the draft and publishes on its client and area as they are
        GameCoinSoldActivity again = Robolectric.buildActivity(GameCoinSoldActivity.class,
                new Intent().putExtra("gameId", "2130").putExtra("gameName", "星海争锋")).setup().get();
        LinearLayout attrs2 = again.findViewById(R.id.ll_add_view);
        StandIn.waitFor(() -> attrs2.getChildCount() == 1);
        type(again, R.id.coin_count, "10000");
        type(again, R.id.coin_price, "10");
        type(again, R.id.goods_count, "1");
        // Only the trading place is confirmed again; the client and the area are never picked on
        // this form.
        attrs2.getChildAt(0).findViewById(R.id.edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        click(again, R.id.btn_submit);
        type(again, R.id.game_account, "xh_coin2");
        type(again, R.id.game_pwd, "pw123456");
        // Role and rank are left empty this time, and the second submit still finishes the form.
        click(again, R.id.btn_submit);
        StandIn.waitFor(again::isFinishing);
        // The second listing carries the first form's client name, though this form never opened
        // the client picker.
        assertEquals("安卓官方", row("products", "game_account_name", "xh_coin2").get("channel_name").getAsString());
    }

    @Test
    public void aCoinListingOpensFilledToEditAndItsChangeIsSaved() {
        login(10001);
        GameCoinSoldEditActivity form = Robolectric.buildActivity(GameCoinSoldEditActivity.class,
                new Intent().putExtra("game_id", "2130").putExtra("product_id", "p1010")
                        .putExtra("game_name", "星海争锋")).setup().get();
        // The form is filled once the coin count shows listing p1010's 5000.
        StandIn.waitFor(() -> shown(form, R.id.coin_count).equals("5000"));
        assertEquals("安卓官方", text(form, R.id.text_client));
        assertEquals("主城", text(((LinearLayout) form.findViewById(R.id.ll_add_view)).getChildAt(0), R.id.edit));
        type(form, R.id.coin_price, "4");
        click(form, R.id.btn_submit);
        // The first submit passes step one and the second saves the change.
        click(form, R.id.btn_submit);
        StandIn.waitFor(form::isFinishing);
        // The edit path ends with a toast, then the form finishes.
        assertEquals("修改成功", toast());
        assertEquals(4.0, row("products", "product_id", "p1010").get("product_price").getAsDouble(), 0);
    }

    @Test
    public void anAccountListingOpensFilledToEditWithItsAccountLocked() {
        login(10001);
        new GameDetailRequest(null).load();
        StandIn.waitFor(() -> GameListCache.getProductFilter() != null);
        ActivityController<AccountPublishActivity> screen = Robolectric.buildActivity(AccountPublishActivity.class,
                new Intent().putExtra("game_id", "2130").putExtra("subtype_id", "31").putExtra("product_id", "p1001")
                        .putExtra("support_db", true)).setup();
        AccountPublishActivity form = screen.get();
        // The form is filled once the title field has text.
        StandIn.waitFor(() -> shown(form, R.id.et_product_name).length() > 0);
        assertEquals("编辑商品", text(form, R.id.activity_title));
        // The second attribute row and the bind field show the listing's stored values.
        assertEquals("黄金", text(((LinearLayout) form.findViewById(R.id.ll_product_attrs)).getChildAt(1), R.id.edit));
        assertEquals("可换绑", text(form, R.id.game_bind_edit));
        // The game account cannot be changed while editing.
        assertFalse(form.findViewById(R.id.et_game_account).isEnabled());
        type(form, R.id.et_product_price, "350");
        click(form, R.id.btn_submit);
        click(form, R.id.btn_submit);
        StandIn.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject product = row("products", "product_id", "p1001");
        assertEquals(350.0, product.get("product_price").getAsDouble(), 0);
        // The edited account listing keeps status 2.
        assertEquals(2, product.get("status").getAsInt());
        screen.destroy();
    }

    @Test
    public void aPickedScreenshotIsUploadedBeforeTheFormGoesOn() throws Exception {
        login(10001);
        java.io.File picture = java.io.File.createTempFile("shot", ".jpg");
        // Three bytes are written, which the recorded upload size below must match.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ActivityController<AccountPublishActivity> screen = Robolectric.buildActivity(AccountPublishActivity.class,
                new Intent().putExtra("game_id", "2130").putExtra("subtype_id", "31")).setup();
        cn.fendedex.assistant.util.SelectionHolder.selectedImagePaths.add(picture.getPath());
        // The path is added after setup, and pause then resume lets the form take up the picked
        // picture.
        screen.pause().resume();
        AccountPublishActivity form = screen.get();
        android.view.ViewGroup grid = form.findViewById(R.id.fix_grid_layout);
        // One picked picture gives two grid children.
        assertEquals(2, grid.getChildCount());
        // The first cell's progress wheel is gone once the upload finishes.
        StandIn.waitFor(() -> grid.getChildAt(0).findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        java.util.List<JsonObject> uploads = StandIn.server().store().table("uploads");
        // The latest row of the uploads table has size 3, the bytes written above.
        assertEquals(3, uploads.get(uploads.size() - 1).get("size").getAsInt());
        // One uploaded screenshot is still not enough: the form asks for three.
        expect(form, "至少上传三张截图");
        screen.destroy();
    }

    @Test
    public void theSaleGuideShowsTheConfiguredPageAndGoesBack() {
        AccountPublishGuideActivity guide = Robolectric.buildActivity(AccountPublishGuideActivity.class,
                new Intent().putExtra("descUrl", "http://127.0.0.1/public/help_sell_process.html")).setup().get();
        // The guide loads the descUrl extra into its WebView unchanged.
        assertEquals("http://127.0.0.1/public/help_sell_process.html",
                shadowOf((android.webkit.WebView) guide.findViewById(R.id.wv)).getLastLoadedUrl());
        click(guide, R.id.btn);
        // The guide's button finishes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
    }
}
