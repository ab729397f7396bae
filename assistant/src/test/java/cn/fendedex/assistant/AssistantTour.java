/*
 * Runs the app under Robolectric from SplashActivity through MainActivity's tabs, a login by SMS
 * code and the message centre, printing each screen's visible texts. Each next screen is built
 * from the Intent the one before it started, so the steps must run in this order. StandIn's
 * helpers idle the main looper after taps and poll for results that arrive from other threads.
 */
package cn.fendedex.assistant;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.activity.SplashActivity;
import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.activity.message.MessageCenterActivity;

import static cn.fendedex.assistant.StandIn.after;
import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.texts;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher against the stand-in server, printing what each screen shows: the
 * start, the home tab, the leveling goods, the user tab, login by an SMS code, the user tab logged
 * in and the message centre.
 * Run: mvn -q test -pl assistant -am -Dtest=AssistantTour -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTour {

    @Test
    public void tour() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        print("启动页", texts(splash));
        // The splash finishes itself only after its own work, so the looper keeps running until it
        // does; the Intent it started then opens MainActivity.
        waitFor(splash::isFinishing);

        // The controller is kept so MainActivity can be paused and resumed after the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // The main screen posts part of its setup for later, so its clock moves 200 ms on before
        // it is read.
        after(200);
        print("首页", texts(main));

        click(main.findViewById(R.id.main_tab_rd_dl));
        after(200);
        // The leveling tab fills from the server off the main thread, and waiting for a listed
        // price shows the goods have arrived.
        waitFor(() -> texts(main).contains("¥120"));
        print("代练", texts(main));

        click(main.findViewById(R.id.main_tab_rd_user));
        print("我的", texts(main));
        click(main.findViewById(R.id.btn_login));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        print("登录", texts(login));
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        click(login.findViewById(R.id.get_auth_code_button));
        // The code is read only after the button shows its countdown, with text ending in 秒.
        waitFor(() -> ((TextView) login.findViewById(R.id.get_auth_code_button)).getText().toString().endsWith("秒"));
        ((EditText) login.findViewById(R.id.auth_code_edit)).setText(StandIn.smsCode("13800000001"));
        // smsCode gives the last code printed for that mobile, or null if none was printed; the
        // login screen is then expected to finish itself.
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);

        // Pausing and resuming runs MainActivity's onResume again, after which the user tab is
        // expected to show the logout entry.
        controller.pause().resume();
        waitFor(() -> texts(main).contains("退出登录"));
        List<String> user = texts(main);
        print("我的（已登录）", user);
        // The logged-in user tab must list the mobile number that was used to log in.
        assertTrue(user.contains("13800000001"));

        click(main.findViewById(R.id.layout_message));
        print("消息中心", texts(Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get()));
    }

    private static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + " ==\n" + String.join(" | ", texts));
    }
}
