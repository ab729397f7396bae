/*
 * Each test starts MainActivity under Robolectric, switches to the user tab, and checks what the
 * tab shows or which screen its rows start, reading the started intents from Robolectric's
 * shadows. One test logs in through StandIn first and edits the returned user before the activity
 * starts; the other runs with no session.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.activity.profile.MoblieBoundActivity;

import static cn.fendedex.assistant.StandIn.after;
import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.texts;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user tab: the member as the backend has it now, its unread count, the bound mobile's
 * screen, logout; without a login its rows send the user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void theUserTabShowsTheMemberAndLogsOut() {
        // The nickname and unread count are set only after the login call, so the waits below pass
        // only if the tab reads them when it is shown.
        JsonObject user = StandIn.login("13800000071", "pass1234");
        user.addProperty("nickname", "老玩家");
        user.addProperty("unread_count", 3);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        after(200);
        click(main.findViewById(R.id.main_tab_rd_user));
        waitFor(() -> texts(main).contains("老玩家"));
        assertTrue(texts(main).contains("13800000071"));
        assertTrue(texts(main).contains("3"));

        click(main.findViewById(R.id.layout_mobile));
        // The mobile row starts the bound-mobile screen and passes the number in the mobile extra.
        Intent bound = shadowOf(main).getNextStartedActivity();
        assertEquals(MoblieBoundActivity.class.getName(), bound.getComponent().getClassName());
        assertEquals("13800000071", bound.getStringExtra("mobile"));

        click(main.findViewById(R.id.btn_logout));
        // After logout, the tab shows the logged-out text in place of the member.
        assertTrue(texts(main).contains("未登录"));
    }

    @Test
    public void aRowOfTheAccountSendsWhoIsNotLoggedInToLogin() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        after(200);
        click(main.findViewById(R.id.main_tab_rd_user));
        click(main.findViewById(R.id.layout_message));
        // Without a session, the message row starts the login screen; its intent is read from the
        // application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
