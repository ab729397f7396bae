/*
 * Tests MainActivity: its four tabs and the pages they show, the centre rent-out button, back-key
 * handling, and the unread-count and token-expiry broadcasts. Each test calls open() only after
 * its own setup, such as signIn, a prefs value or package metadata, so the activity sees that
 * state when it is created. shown() finds the fragment that is currently visible, and back() sends
 * a back key and then drains the main looper. StatConfig.customProperties is cleared in a finally
 * block so a changed tab type does not leak into later tests.
 */
package cn.fendedex.zuhao.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.home.HomeFragment;
import cn.fendedex.zuhao.activity.home.UserCenterFragment;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;

import com.tencent.stat.StatConfig;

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
import static cn.fendedex.zuhao.StandIn.signIn;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.texts;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its tabs, the rent-out button, back and exit, and the two broadcasts it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Set by open(); every test calls open() before using it.
     */
    MainActivity main;

    @Before
    public void start() {
        // Runs before each test so that each one begins from the same started state.
        started();
    }

    private void open() {
        // setupActivity takes the screen to resumed, and the 500 ms idle runs work posted for
        // shortly after start before anything is asserted.
        main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tabsShowTheirPagesAndLoggedOutTabsAskForLogin() {
        open();
        // At start the first tab is checked and the visible fragment is HomeFragment.
        assertTrue(main.mainTabRd1.isChecked());
        assertTrue(shown() instanceof HomeFragment);

        // Tabs 2 and 3 show web fragments, and each WebView's last URL is the server URL plus
        // /allGames and /discover respectively.
        click(main.mainTabRd2);
        assertEquals(server().url() + "/allGames", shadowOf((WebView) shown().getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        click(main.mainTabRd3);
        assertEquals(server().url() + "/discover", shadowOf((WebView) shown().getView().findViewById(R.id.web_view)).getLastLoadedUrl());

        // Logged out, tab 4 still shows UserCenterFragment but also starts LoginActivity; the
        // centre button at 195 starts LoginActivity too.
        click(main.mainTabRd4);
        assertTrue(shown() instanceof UserCenterFragment);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.main_tab_iv_c));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // signed in, the rent-out button opens its page
        signIn(10001);
        click(main.findViewById(R.id.main_tab_iv_c));
        Intent page = shadowOf(main).getNextStartedActivity();
        // The rent-out page reaches the web container through the "url" extra.
        assertEquals(server().url() + "/rent/choose", page.getStringExtra("url"));
    }

    @Test
    public void backGoesHomeThenTwiceExits() {
        // From tab 3, the first back returns to tab 1; on tab 1 the second back only shows the
        // toast and keeps the activity open, and the third back finishes it.
        open();
        click(main.mainTabRd3);
        back();
        assertTrue(main.mainTabRd1.isChecked());
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadCountReachesTheFeedAndExpiredTokenSendsToLogin() {
        signIn(10001);
        open();
        waitFor(() -> main.findViewById(R.id.tv_question).getVisibility() == View.VISIBLE);
        // The count goes into prefs before the broadcast, because the receiver reads it from
        // there; the broadcast is sent with the permission the receiver requires, and idling
        // delivers it, so "3" appears in the feed.
        FendedexAppPrefs.setUserUnreadMsgCount(3);
        main.sendBroadcast(new Intent(BaseActionConst.ACTION_PUSH_MSG_HD), BaseActionConst.PERMISSION_RECEIVE_BROADCAST);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(main).contains("3"));

        // Token expiry leaves the stored token empty ("") and starts LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        main.sendBroadcast(new Intent(BaseActionConst.ACTION_TOKEN_EXPIRE), BaseActionConst.PERMISSION_RECEIVE_BROADCAST);
        ShadowLooper.idleMainLooper();
        assertEquals("", FendedexAppPrefs.getToken());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void channelAndConsoleTurnTheWebTabsIntoPages() {
        // Sets the InstallChannel meta-data in the app's own package info and homeTabType "page"
        // before open(); with both set, tab 3 is labelled 客服 and tabs 2 and 3 start a page
        // activity carrying a "url" extra instead of showing a fragment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("cn.fendedex.zuhao")
                .applicationInfo.metaData.putString("InstallChannel", "cw_zuhao_huawei");
        StatConfig.customProperties.put("homeTabType", "page");
        try {
            open();
            assertEquals("客服", main.mainTabRd3.getText().toString());
            click(main.mainTabRd2);
            assertEquals(server().url() + "/allGames", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
            click(main.mainTabRd3);
            // No one has signed in during this test, and the chat URL carries userId=0.
            assertEquals("https://im.vendor.example/zuhao/chat?userId=0&clientType=zuhao_app#disablePullToRefresh",
                    shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        } finally {
            StatConfig.customProperties.clear();
        }
    }

    /**
     * Returns the first fragment in manager order that is not hidden, or null when every fragment
     * is hidden or there are none.
     */
    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private void back() {
        // Calls onKeyDown directly rather than dispatching the key event; the idle afterwards runs
        // the posted tab switch and toast before the caller asserts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
