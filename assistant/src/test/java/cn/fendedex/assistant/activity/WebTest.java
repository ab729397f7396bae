/*
 * Drives the web screens without loading real pages. Robolectric's WebView shadow records the last
 * loaded URL, and the WebViewClient is called by hand to simulate navigation. The jsi bridge
 * methods are called directly, as page JavaScript would call them, to check they answer only while
 * the current page is under UserSession.getWebBaseUrl(). open() builds the url and title intent
 * the web screens are started with. next() consumes the next started intent, failing unless it
 * targets the expected screen.
 */
package cn.fendedex.assistant.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.buy.DLDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.profile.MoblieBoundActivity;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshWebView;

import static cn.fendedex.assistant.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages: the browser's URL rules and its JavaScript bridge (the app's own pages alone), the
 * promo page's openers, the customer-service page, the ad landing page and the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The title is the same in every test, and none of them asserts it.
     */
    static Intent open(Class<?> screen, String url) {
        return new Intent().setClassName("cn.fendedex.assistant", screen.getName())
                .putExtra("url", url).putExtra("title", "活动");
    }

    /**
     * Each call consumes one started intent, so calls must follow the order in which the screen
     * started others.
     */
    static Intent next(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theBrowserLoadsThePageAsTheAppsAndAnswersItsBridge() throws Exception {
        StandIn.login("13800000091", "pass1234");
        // The disablePullToRefresh fragment is what turns pull-to-refresh off in the Mode
        // assertion below.
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class,
                open(BaseWebActivity.class, UserSession.getWebBaseUrl() + "a.html?x=1#disablePullToRefresh")
                        .putExtra("backToMain", true)).setup().get();
        WebView page = ((PullToRefreshWebView) web.findViewById(R.id.activity_browser_webview)).getRefreshableView();
        // Traced: the query x=1 gets __v=mobile, isApp=1 and fr=8868 appended, and the fragment
        // stays last, giving a.html?x=1&__v=mobile&isApp=1&fr=8868#disablePullToRefresh.
        assertEquals(UserSession.getWebBaseUrl() + "a.html?x=1&__v=mobile&isApp=1&fr=8868#disablePullToRefresh",
                shadowOf(page).getLastLoadedUrl());
        assertEquals(PullToRefreshBase.Mode.DISABLED,
                ((PullToRefreshWebView) web.findViewById(R.id.activity_browser_webview)).getMode());

        JSONObject user = new JSONObject(web.jsiGetUserInfo());
        assertEquals("13800000091", user.getString("mobile"));
        // Only the length is pinned: 32 hex characters is the size of an MD5 digest, so the exact
        // value is not tied to this test.
        assertEquals(32, user.getString("md5str").length());
        assertTrue(new JSONObject(web.jsiGetAppInfo()).length() > 0);
        // The copied text is trimmed, so " 8868 " lands on the clipboard as 8868. The copied toast
        // is waited for instead of read at once.
        web.jsiCopy(" 8868 ");
        assertEquals("8868", ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        StandIn.waitFor(() -> "已复制".equals(ShadowToast.getTextOfLatestToast()));

        web.jsiOpenUrl("{\"title\":\"帮助\",\"url\":\"http://m.example/help.html\"}");
        assertEquals("http://m.example/help.html", next(web, BaseWebActivity.class).getStringExtra("url"));
        // pos=_2 comes back as the int 2 while mobile stays a string, so a leading underscore
        // marks an int parameter in these links.
        web.jsiOpenActivity("fendedex://profile.MoblieBoundActivity?mobile=13800000091&pos=_2");
        Intent bound = next(web, MoblieBoundActivity.class);
        assertEquals("13800000091", bound.getStringExtra("mobile"));
        assertEquals(2, bound.getIntExtra("pos", 0));

        // a link followed to an outside page: the bridge does not answer it
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://outside.example/a.html", null);
        // Both bridge calls are refused on the outside page: user info is an empty string and
        // jsiOpenActivity starts nothing.
        assertEquals("", web.jsiGetUserInfo());
        web.jsiOpenActivity("fendedex://profile.MoblieBoundActivity?mobile=13800000091");
        assertNull(shadowOf(web).getNextStartedActivity());
        shadowOf(page).getWebViewClient().onPageStarted(page, UserSession.getWebBaseUrl() + "b.html", null);

        // The intent carried backToMain, so closing starts MainActivity as well as finishing the
        // browser.
        click(web.findViewById(R.id.activity_close_btn));
        next(web, MainActivity.class);
        assertTrue(web.isFinishing());

        ActivityController<BaseWebActivity> login = Robolectric.buildActivity(BaseWebActivity.class,
                open(BaseWebActivity.class, "http://m.example/login.html")).setup();
        // After a pause and resume on the login page, the last load is the JavaScript call
        // jsiLoginSuccess(), so resuming reports the login to the page.
        login.pause().resume();
        WebView loginPage = ((PullToRefreshWebView) login.get().findViewById(R.id.activity_browser_webview))
                .getRefreshableView();
        assertEquals("javascript:jsiLoginSuccess()", shadowOf(loginPage).getLastLoadedUrl());
    }

    @Test
    public void thePromoPageOpensGamesAndGoods() {
        FendedexWebHuodongActivity promo = Robolectric.buildActivity(FendedexWebHuodongActivity.class,
                open(FendedexWebHuodongActivity.class, UserSession.getWebBaseUrl() + "promo.html")).setup().get();
        // gameId arrives as a JSON string and type as a number. sellerUid is absent from the JSON,
        // yet it reads -1 rather than the default 0 passed to getIntExtra, so the opener sets it
        // itself.
        promo.jsiOpenGameDetail("{\"gameId\":\"2130\",\"gameName\":\"星海争锋\",\"type\":3}");
        Intent game = next(promo, GameInfoActivity.class);
        assertEquals("2130", game.getStringExtra("gameId"));
        assertEquals(3, game.getIntExtra("type", 0));
        assertEquals(-1, game.getIntExtra("sellerUid", 0));
        // productTypeId 7 opens the leveling detail screen. Type 9 opens nothing and gives the
        // parameter-error toast instead.
        promo.jsiOpenProductDetail("{\"productId\":\"p1002\",\"productTypeId\":\"7\"}");
        assertEquals("p1002", next(promo, DLDetailActivity.class).getStringExtra("product_id"));
        promo.jsiOpenProductDetail("{\"productId\":\"p1002\",\"productTypeId\":\"9\"}");
        StandIn.waitFor(() -> "参数有误".equals(ShadowToast.getTextOfLatestToast()));

        FendedexWebKefuActivity kefu = Robolectric.buildActivity(FendedexWebKefuActivity.class,
                open(FendedexWebKefuActivity.class, "http://m.example/kefu.html")).setup().get();
        // The customer-service page turns pull-to-refresh off without the URL fragment the browser
        // test needed.
        assertEquals(PullToRefreshBase.Mode.DISABLED,
                ((PullToRefreshWebView) kefu.findViewById(R.id.activity_browser_webview)).getMode());
    }

    @Test
    public void theAdPageClosesToTheMainScreenAfterADownload() {
        ActivityController<XianguoAdvWebActivity> controller = Robolectric.buildActivity(XianguoAdvWebActivity.class,
                open(XianguoAdvWebActivity.class, "http://ad.example/landing").putExtra("backToMain", true)).setup();
        XianguoAdvWebActivity ad = controller.get();
        // The DownloadListener callback is fired by hand with empty user agent, content
        // disposition and mime type and a length of 0. The pause and resume after it are what
        // finish the ad page.
        new AdvDownloadListener(ad).onDownloadStart("http://ad.example/game.apk", "", "", "", 0);
        controller.pause().resume();
        assertTrue(ad.isFinishing());
        next(ad, MainActivity.class);
    }

    @Test
    public void theImageViewerPagesLeftAndRight() {
        // pos 1 starts on the second of three images. Right moves to index 2, the last, and two
        // lefts bring it to 0, so both ends of the pager are reached.
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, new Intent()
                .putExtra("isMore", true).putExtra("pos", 1)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("img/1.png", "img/2.png", "img/3.png"))))
                .setup().get();
        click(viewer.findViewById(R.id.right));
        assertEquals(2, viewer.viewPager.getCurrentItem());
        click(viewer.findViewById(R.id.left));
        click(viewer.findViewById(R.id.left));
        assertEquals(0, viewer.viewPager.getCurrentItem());
        click(viewer.findViewById(R.id.img_finish));
        assertTrue(viewer.isFinishing());
    }
}
