/*
 * Exercises the app's entry points: SplashActivity with a splash ad, without one and without a
 * network, and RedirectActivity routing links, pushes and game SDK intents. The ad test changes
 * shared server state (the assistant app_config object and the ads table) and undoes it in a
 * finally block. started() takes the next started intent and fails unless it targets the expected
 * screen, so each call consumes one intent in start order.
 */
package cn.fendedex.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.message.MessageCenterActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.profile.MoblieBoundActivity;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.stubs.server.Store;

import static cn.fendedex.assistant.StandIn.click;
import static cn.fendedex.assistant.StandIn.texts;
import static cn.fendedex.assistant.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash with the ad network's ad counting down, its tap and skip; without a
 * network the settings dialog; links and pushes through the redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A null intent, when nothing was started, fails here with a NullPointerException from
     * getComponent rather than an assertion message.
     */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theSplashAdCountsDownAndIsSkippedToTheMainScreen() {
        Store store = StandIn.server().store();
        // app_config is a live object inside the store, so the switch set below changes what the
        // server answers until the finally block sets it back to 0.
        JsonObject settings = store.object("assistant").getAsJsonObject("app_config");
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_type_id", "splash");
        ad.addProperty("image_url", "img/ad.png");
        ad.addProperty("click_url", "http://ad.example/landing");
        store.insert("ads", ad);
        settings.addProperty("adv_switch_splash", 1);
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Waiting for the skip label with its first count shows the ad answer has arrived and
            // the countdown is running before the banner is tapped.
            waitFor(() -> texts(splash).contains("跳过 3"));
            click(splash.findViewById(R.id.splash_banner));
            Intent landing = started(splash, XianguoAdvWebActivity.class);
            assertEquals("http://ad.example/landing", landing.getStringExtra("url"));
            assertTrue(landing.getBooleanExtra("backToMain", false));

            // A second splash is built because the first has already started the landing page. Its
            // skip view is waited on until visible before it is clicked.
            SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
            waitFor(() -> again.findViewById(R.id.txt_close_time).getVisibility() == View.VISIBLE);
            click(again.findViewById(R.id.txt_close_time));
            assertTrue(again.isFinishing());
            started(again, MainActivity.class);
        } finally {
            // Both the switch and the ad row are put back even when an assertion fails, so other
            // tests see a splash without an ad.
            settings.addProperty("adv_switch_splash", 0);
            store.delete("ads", ad);
        }
    }

    @Test
    public void aBannerAnsweredAfterTheSplashWentOnOpensNothingMore() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Without an ad the splash finishes on its own and starts the main screen. A banner answer
        // that arrives after that, here null, must start nothing more.
        waitFor(splash::isFinishing);
        started(splash, MainActivity.class);
        splash.showBanner(null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheSplashAsksForTheSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash report no network, and the dialog is already
        // shown when setup returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("网络不可用，请检查网络设置"));
        // Declining the settings dialog finishes the splash.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLinkAPushOrTheGameSdkOpensItsScreenThroughTheSplashOrAtOnce() {
        Uri link = Uri.parse("fendedex://profile.MoblieBoundActivity?mobile=13800000001");
        // With no current activity the app counts as not running, so the redirect goes through the
        // splash and hands it the link as its data.
        AppContext.currentActivity = null;
        RedirectActivity cold = Robolectric.buildActivity(RedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent splash = started(cold, SplashActivity.class);
        assertEquals(link, splash.getData());

        // Any current activity counts as a running app, so the link opens its screen at once, with
        // the query parameter mobile becoming a string extra.
        AppContext.currentActivity = cold;
        RedirectActivity warm = Robolectric.buildActivity(RedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertEquals("13800000001", started(warm, MoblieBoundActivity.class).getStringExtra("mobile"));
        assertTrue(warm.isFinishing());
        RedirectActivity sale = Robolectric.buildActivity(RedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fendedex://assistant/sell_order"))).setup().get();
        // The sell_order link becomes the int extra sell_order with value 1 on the main screen's
        // intent.
        assertEquals(1, started(sale, MainActivity.class).getIntExtra("sell_order", 0));

        RedirectActivity push = Robolectric.buildActivity(RedirectActivity.class,
                new Intent().putExtra("isFromNotification", true)).setup().get();
        started(push, MessageCenterActivity.class);
        // The SDK's int gameId comes out as a string extra while type stays an int, so the two are
        // read back with different getters.
        RedirectActivity sdk = Robolectric.buildActivity(RedirectActivity.class, new Intent()
                .putExtra("FromFendedexSdk", true).putExtra("gameId", 2130).putExtra("type", 3)).setup().get();
        Intent game = started(sdk, GameInfoActivity.class);
        assertEquals("2130", game.getStringExtra("gameId"));
        assertEquals(3, game.getIntExtra("type", 0));
    }
}
