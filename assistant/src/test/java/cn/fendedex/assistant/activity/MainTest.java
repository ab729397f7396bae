/*
 * Drives MainActivity under Robolectric against the StandIn server. The first test walks the tabs,
 * clears the user tab's red dot and presses back twice. The second logs in, revokes the token on
 * the server and waits for the app to drop the uid. It then logs in a seller, adds a sold order
 * and opens the sell_order link.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.order.SoldOrderDeatailActivity;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.assistant.util.UserSession;

import static cn.fendedex.assistant.StandIn.after;
import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.texts;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its four tabs and the user tab's red dot, back to the home tab and the exit
 * prompt, the token check, and a link to the sold orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void theTabsShowTheirPagesAndTheUserTabClearsItsRedDot() {
        // Static flag set before the activity is built, because the dot's visibility is asserted
        // straight after setup.
        ServiceConfig.hasNewMessage = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        after(200);
        assertTrue(texts(main).contains("更多账号"));
        View dot = main.findViewById(R.id.main_tab_tip_user);
        assertEquals(View.VISIBLE, dot.getVisibility());

        click(main.findViewById(R.id.main_tab_rd_fx));
        after(200);
        assertTrue(((RadioButton) main.findViewById(R.id.rb2)).isChecked());
        waitFor(() -> texts(main).contains("剑影江湖 主线代练"));

        click(main.findViewById(R.id.main_tab_rd_user));
        assertTrue(texts(main).contains("未登录"));
        // The dot is checked only after a pause and resume, so the test expects it hidden on
        // resume and not on the tab click itself.
        controller.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());

        // With the user tab checked, the first back goes to the home tab instead of leaving. Only
        // the second back, now on the home tab, shows the press-again-to-exit toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_rd_game)).isChecked());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTokenLogsOutAndASaleLinkOpensTheOrderToDeliver() {
        StandIn.login("13800000061", "pass1234");
        // The token is revoked on the server only, so the app still holds it. The main screen's
        // check is expected to reset the uid to 0 some time later, hence waitFor.
        StandIn.server().store().logout(UserSession.getSessionToken());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> UserSession.getUid() == 0);

        JsonObject seller = StandIn.login("13800000062", "pass1234");
        // Deep copy, so changing order_id and seller_uid leaves row o2003 as it was.
        JsonObject sold = StandIn.server().store().first("orders", "order_id", "o2003").deepCopy();
        sold.addProperty("order_id", "o9062");
        sold.addProperty("seller_uid", seller.get("uid").getAsInt());
        StandIn.server().store().insert("orders", sold);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fendedex://assistant/sell_order"))).setup().get();
        // The order screen is started only once an answer has come back, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(SoldOrderDeatailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o9062", order.getStringExtra("order_id"));
    }
}
