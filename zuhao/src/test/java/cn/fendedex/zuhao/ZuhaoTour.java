/*
 * Drives the app from its launcher through each main screen and prints the texts each one shows:
 * the splash and its policy dialog, the home feed and newcomer gift, password login, the user
 * centre and the message centre. It is one Robolectric test, and its steps must run in this order
 * because each screen is built from the intent the one before it started. A single MainActivity
 * controller is kept from the home feed to the user centre so that the centre can be reached after
 * login. The only assertion is that the home texts contain "首页"; everything else is printed
 * output.
 */
package cn.fendedex.zuhao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.activity.SplashActivity;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.activity.user.MessageActivity;

import cn.jpush.android.api.JPushCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.dialog;
import static cn.fendedex.zuhao.StandIn.texts;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher against the stand-in server, printing what each screen shows: the
 * start and its policy dialog, the home feed, login by password, the user centre and the messages.
 * Run: mvn -q test -pl zuhao -am -Dtest=ZuhaoTour -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ZuhaoTour {

    @Test
    public void tour() {
        // setupActivity takes the splash through create, start and resume, so its policy dialog is
        // already up when dialog() is called.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        print("启动页", texts(splash));
        Dialog policy = dialog();
        print("隐私政策", texts(policy.getWindow().getDecorView()));
        // Accepting the policy makes the splash start MainActivity; the intent it started is read
        // below.
        click(policy.findViewById(R.id.btn_ok));

        // MainActivity is built from the exact intent the splash started, so any extras set on it
        // arrive as well.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // Advances the main looper 500 ms so that delayed start-up work runs before the feed is
        // checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The gift dialog is read only after tv_question becomes visible, which is the point at
        // which the feed has answered.
        waitFor(() -> main.findViewById(R.id.tv_question).getVisibility() == View.VISIBLE);
        Dialog gift = dialog();
        print("新人礼包", texts(gift.getWindow().getDecorView()));
        click(gift.findViewById(R.id.iv_close));
        List<String> home = texts(main);
        print("首页", home);
        assertTrue(home.contains("首页"));

        // Logged out, the fourth tab starts LoginActivity, and that intent is what builds the
        // login screen.
        click(main.findViewById(R.id.main_tab_rd_4));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(login.findViewById(R.id.rb_pwd));
        print("登录", texts(login));
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        // The login answer comes back asynchronously, so the tour waits for the login screen to
        // finish itself rather than checking straight away.
        waitFor(login::isFinishing);

        // Pausing and resuming main makes it run its resume path again after login; the wait
        // accepts either text because either one marks the centre as filled.
        controller.pause().resume();
        waitFor(() -> texts(main).contains("退出登录") || texts(main).contains("我是号主"));
        print("我的", texts(main));

        // Hands JPushCloud a type-4 payload with a title and a brief; idling the looper lets it be
        // handled before the message centre opens.
        JPushCloud.pushMessage(null, "{\"type\":4,\"data\":{\"title\":\"订单提醒\",\"brief\":\"您租用的账号还有10分钟到期\"}}", null);
        ShadowLooper.idleMainLooper();
        print("消息中心", texts(Robolectric.setupActivity(MessageActivity.class)));
    }

    /**
     * Prints a "== screen ==" header followed by the texts joined with " | ".
     */
    private static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + " ==\n" + String.join(" | ", texts));
    }
}
