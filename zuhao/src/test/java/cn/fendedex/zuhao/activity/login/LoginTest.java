/*
 * Drives LoginActivity under Robolectric against the server reached through server(), checking
 * toasts, button states, the saved uid and the activity result for each login route. Before each
 * test, start() calls started(), initialises Umeng on the application and only then builds the
 * activity, so that order holds before any view is touched. Server answers come later, so the
 * tests wait on a toast or on isFinishing; input checks made on the device are asserted right
 * after the click, with no wait.
 */
package cn.fendedex.zuhao.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.fendedex.zuhao.FendedexApplication;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.smsCode;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by SMS (here a voice code: there is no SIM), by password, by QQ through its stand-in, and
 * WeChat up to its SDK's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt before every test; the SIM test replaces it with one created after its telephony
     * setup.
     */
    LoginActivity login;

    @Before
    public void start() {
        started();
        FendedexApplication.getInstance().initUmeng();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @Test
    public void voiceCodeSignsInANewUserAfterTheCountdown() {
        // No SIM is configured here, so the button offers a voice code from the start.
        assertEquals("获取语音验证码", login.get_auth_code_button.getText().toString());
        // Seven digits fail the phone-format check, which toasts at once.
        login.edt_phone.setText("1380000");
        click(login.get_auth_code_button);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());

        login.edt_phone.setText("13812345678");
        click(login.get_auth_code_button);
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts at 60 seconds with the button disabled; idling the main looper 61
        // seconds runs it out and enables the button again.
        assertEquals("60S重新获取", login.get_auth_code_button.getText().toString());
        assertFalse(login.get_auth_code_button.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(login.get_auth_code_button.isEnabled());

        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks whichever of two six-digit codes differs from the one the server issued, so this
        // entry is wrong whatever code was sent.
        login.edt_code.setText("000000".equals(smsCode("13812345678")) ? "111111" : "000000");
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        // After the failed attempt a new code is requested, and the code the server records for
        // this number is entered.
        click(login.get_auth_code_button);
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        login.edt_code.setText(smsCode("13812345678"));
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        waitFor(login::isFinishing);
        // The server now has a user row for this phone, and its uid must equal the one saved in
        // prefs.
        JsonObject user = server().store().first("users", "mobile", "13812345678");
        assertEquals(user.get("uid").getAsInt(), FendedexAppPrefs.getUid());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withASimTheCodeComesByTextUntilVoiceIsAsked() {
        // The permission, a device id and a ready SIM are all set before the activity is created,
        // so the text-code mode is what setup finds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("获取验证码", login.get_auth_code_button.getText().toString());
        assertEquals(View.GONE, login.txt_change_voice.getVisibility());

        login.edt_phone.setText("13812340000");
        click(login.get_auth_code_button);
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The switch to voice is hidden until a text code has been sent.
        assertEquals(View.VISIBLE, login.txt_change_voice.getVisibility());
        click(login.txt_change_voice);
        assertEquals(View.VISIBLE, login.voice_tips_view.getVisibility());
        assertEquals(View.VISIBLE, login.txt_change_sms.getVisibility());
    }

    @Test
    public void passwordLoginGivesItsMessages() {
        // Password mode shows the password field and changes the phone hint.
        click(login.rb_pwd);
        assertEquals(View.VISIBLE, login.layout_pwd.getVisibility());
        assertEquals("支持8868账号登录", login.edt_phone.getHint().toString());
        login.edt_phone.setText("");
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.edt_phone.setText("13800000002");
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.edt_pwd.setText("wrong");
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login.edt_pwd.setText("abc12345");
        click(login.findViewById(cn.fendedex.zuhao.R.id.btn_login));
        waitFor(login::isFinishing);
        // The server's account for this phone has uid 10002, and the typed phone is remembered as
        // the last login account.
        assertEquals(10002, FendedexAppPrefs.getUid());
        assertEquals("13800000002", FendedexAppPrefs.getLastLoginAccount());
    }

    @Test
    public void qqSignsInThroughItsStandInAndWechatIsNotInstalled() {
        // No WeChat app is installed under Robolectric, so the button only toasts.
        click(login.findViewById(cn.fendedex.zuhao.R.id.weixin_login_view));
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());

        // the code WeChat hands back goes to the login screen
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        entry.onResp(resp);
        // The intent is read from the entry activity's own shadow, not from the login screen.
        Intent code = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("wx-code", code.getStringExtra("code"));

        // QQ login finishes the screen; the user then found by the saved uid must carry a
        // non-empty qq_openid.
        click(login.findViewById(cn.fendedex.zuhao.R.id.qq_login_view));
        waitFor(login::isFinishing);
        JsonObject user = server().store().first("users", "uid", FendedexAppPrefs.getUid());
        assertTrue(user.get("qq_openid").getAsString().length() > 0);
    }
}
