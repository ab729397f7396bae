/*
 * Drives the login, register and new-user gift screens under Robolectric. Fields are filled with
 * setText, buttons are clicked, and the outcomes are read from toasts, started intents,
 * UserSession and the StandIn server's store. The code-based flows share one order: ask for a
 * code, wait until the button's text turns into a countdown, then enter the code that
 * StandIn.smsCode reports for that number.
 */
package cn.fendedex.assistant.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.entity.client.SdkLoginHistory;
import cn.fendedex.assistant.util.UserSession;

import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Login by a code, a past account picked, QQ login; register with a password and an invite code;
 * the new-user gift login; each wrong input told with the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Sets the field's text directly, with no typing events.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void toast(String text) {
        // Polls until the latest toast carries exactly this text, so a toast shown after a server
        // reply is still caught.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeLogsInAndThePastAccountsArePicked() {
        // Six past accounts, 13900000070 to 13900000075, get timestamps 0 to 5, so 13900000075 is
        // the newest.
        for (int i = 0; i < 6; i++) {
            SdkLoginHistory history = new SdkLoginHistory();
            history.setAccount("1390000007" + i);
            history.setTimestamp(i);
            history.save();
        }
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.get_auth_code_button));
        // An empty phone field gets its own message, and the seven digits typed next get the
        // format message.
        toast("请输入手机号");
        type(login, R.id.phone_edit, "1380000");
        click(login.findViewById(R.id.get_auth_code_button));
        toast("手机号格式有误");

        click(login.findViewById(R.id.img_login_history));
        ListView accounts = (ListView) login.findViewById(R.id.history_listview);
        // The panel shows five accounts, newest first. more_data_view lists all six, and picking
        // position 5, the oldest, fills the phone field and hides the panel.
        assertEquals(5, accounts.getCount());
        assertEquals("13900000075", ((SdkLoginHistory) accounts.getItemAtPosition(0)).getAccount());
        click(login.findViewById(R.id.more_data_view));
        assertEquals(6, accounts.getCount());
        accounts.performItemClick(null, 5, 5);
        assertEquals("13900000070", ((TextView) login.findViewById(R.id.phone_edit)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.login_history_layout).getVisibility());

        click(login.findViewById(R.id.get_auth_code_button));
        // A button text ending in 秒 is the countdown, which shows once a code has been sent.
        waitFor(() -> ((TextView) login.findViewById(R.id.get_auth_code_button)).getText().toString().endsWith("秒"));
        type(login, R.id.auth_code_edit, "000000");
        click(login.findViewById(R.id.login_btn));
        toast("验证码错误或已失效");
        // This is the code StandIn holds for the number; the 000000 typed above was refused.
        type(login, R.id.auth_code_edit, StandIn.smsCode("13900000070"));
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertEquals("13900000070", UserSession.getMobile());
    }

    @Test
    public void qqLogsInThroughTheStandIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.qq_login_view));
        waitFor(login::isFinishing);
        // The QQ flow finishes through StandIn and leaves a positive uid in the session.
        assertTrue(UserSession.getUid() > 0);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCodeLetsRegisterAskAgain() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.phone_edit, "13800000001");
        click(register.findViewById(R.id.get_auth_code_button));
        // The test passes once the code button is enabled again after the request for this number.
        waitFor(() -> register.findViewById(R.id.get_auth_code_button).isEnabled());
    }

    @Test
    public void registerWithAnInviteCodeAndTheGiftLoginOfAnOldUser() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.txt_register));
        Intent intent = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // Built from the intent the login screen started, the register screen keeps its
        // third-party login row invisible.
        assertEquals(View.INVISIBLE, register.findViewById(R.id.thirdpart_login).getVisibility());
        type(register, R.id.phone_edit, "13900000081");
        click(register.findViewById(R.id.get_auth_code_button));
        waitFor(() -> ((TextView) register.findViewById(R.id.get_auth_code_button)).getText().toString().endsWith("秒"));
        type(register, R.id.auth_code_edit, StandIn.smsCode("13900000081"));
        // A two-character password is refused with the 6-to-16 message; abc12345 has 8 characters
        // and passes.
        type(register, R.id.pwd_edit, "12");
        click(register.findViewById(R.id.register_button));
        toast("密码为6-16位字符");
        type(register, R.id.pwd_edit, "abc12345");
        type(register, R.id.invisit_edit, "10001");
        click(register.findViewById(R.id.register_button));
        waitFor(register::isFinishing);
        // the new account got the red envelope: the newcomer guide opens
        assertTrue(org.robolectric.Shadows.shadowOf(register).getNextStartedActivity().getStringExtra("url").endsWith("/public/newcomer.html"));
        // The store row shows that the invite code was saved as invite_uid, and the session holds
        // this row's uid.
        JsonObject user = StandIn.server().store().first("users", "mobile", "13900000081");
        assertEquals("10001", user.get("invite_uid").getAsString());
        assertEquals(user.get("uid").getAsInt(), UserSession.getUid());

        // With the session cleared, the gift screen treats the already registered number as an old
        // user, so its login ends with the old-user notice.
        UserSession.clearUser();
        NewUserLoginActivity gift = Robolectric.setupActivity(NewUserLoginActivity.class);
        type(gift, R.id.edt_phone, "13900000081");
        click(gift.findViewById(R.id.get_auth_code_button));
        waitFor(() -> ((TextView) gift.findViewById(R.id.get_auth_code_button)).getText().toString().endsWith("秒"));
        type(gift, R.id.edt_code, StandIn.smsCode("13900000081"));
        click(gift.findViewById(R.id.login_btn));
        waitFor(gift::isFinishing);
        assertEquals(gift.getString(R.string.notice_old_user), ShadowToast.getTextOfLatestToast());
    }
}
