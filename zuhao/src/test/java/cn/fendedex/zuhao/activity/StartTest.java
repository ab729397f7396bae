/*
 * Tests SplashActivity: the config domain saved as BASE_SERVER_URL, the policy dialog on the first
 * run leading to MainActivity, a direct start on later runs, the exit dialog when the server
 * cannot be reached, and the fallback to a saved server when the domain is empty. The tests change
 * the store's config domain and the fendedex.server system property, so restore() puts both back
 * after each one. savedServer() reads the saved URL back from the default shared preferences.
 */
package cn.fendedex.zuhao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.ProtocolDialog;

import com.google.gson.JsonObject;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static cn.fendedex.zuhao.StandIn.dialog;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.texts;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: config from the stand-in, the policy dialog on the first run, the exit dialog when
 * there is no server to use.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void restore() {
        // Undoes emptyDomainFallsBackToTheSavedServer and noServerToUseShowsTheExitDialog: it
        // removes the domain property and points fendedex.server back at the server URL.
        server().store().object("config").remove("domain");
        System.setProperty("fendedex.server", server().url());
    }

    @Test
    public void firstRunAcceptsThePolicyThenLaterRunsGoStraightToMain() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity splash = shadowOf(activity);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof ProtocolDialog);
        // After the config answers, the saved server equals server().domain().
        assertEquals(server().domain(), savedServer());

        // Accepting stores policy=1, registers the WEIXIN platform config, starts MainActivity and
        // finishes the splash.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, FendedexAppPrefs.getValueInt("policy", 0));
        assertNotNull(PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN));
        assertEquals(MainActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With policy already 1 there is no dialog; MainActivity is started asynchronously, so the
        // test peeks until an intent appears before reading it.
        ShadowActivity again = shadowOf(Robolectric.setupActivity(SplashActivity.class));
        waitFor(() -> again.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), again.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noServerToUseShowsTheExitDialog() {
        // Points the app at port 1 on the loopback address so that the config request fails.
        System.setProperty("fendedex.server", "http://127.0.0.1:1");
        Robolectric.setupActivity(SplashActivity.class);
        Dialog exit = dialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("无法连接服务器，请检查网络设置"));
        exit.dismiss();
    }

    @Test
    public void emptyDomainFallsBackToTheSavedServer() {
        // An empty domain with no saved server shows the init-failed dialog.
        server().store().object("config").addProperty("domain", "");
        Robolectric.setupActivity(SplashActivity.class);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("初始化失败，请检查网络"));

        // commit() writes synchronously, so the next splash reads saved.example.
        PreferenceManager.getDefaultSharedPreferences(FendedexApp.getContext()).edit()
                .putString("BASE_SERVER_URL", "saved.example").commit();
        Robolectric.setupActivity(SplashActivity.class);
        // the exit dialog still shows: wait for the new one
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        // With a saved server the splash goes on to the policy dialog and keeps saved.example as
        // BASE_SERVER_URL.
        assertEquals("saved.example", savedServer());
    }

    /**
     * Returns null when nothing has been saved under BASE_SERVER_URL.
     */
    private static String savedServer() {
        return PreferenceManager.getDefaultSharedPreferences(FendedexApp.getContext()).getString("BASE_SERVER_URL", null);
    }
}
