package cn.fendedex.zuhao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.guide.GuideActivity;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.activity.user.MessageActivity;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zxinglib.android.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.shows;
import static cn.fendedex.zuhao.StandIn.signIn;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container: how UILoader opens a URL, the page's URL rules, and each JavaScript bridge
 * call with its result (for the app's own pages alone).
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Before
    public void start() {
        started();
    }

    private BaseWebActivity page(String url) {
        // Builds the activity with only a "url" extra and takes it through setup to resumed.
        return Robolectric.buildActivity(BaseWebActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    private String lastLoaded(BaseWebActivity page) {
        // Drains the looper first so that a load or evaluate posted by the call under test has
        // already reached the WebView.
        ShadowLooper.idleMainLooper();
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void urlRules() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A URL carrying login=8868 starts LoginActivity instead of opening a web page.
        UILoader.loadWebPage(main, server().url() + "/order?login=8868");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The host "user.MessageActivity" names the screen; the query values are typed by their
        // prefixes, so "_3" arrives as int 3, "b_T" as boolean true, and plain "home" stays a
        // string.
        UILoader.loadWebPage(main, "fendedex://user.MessageActivity?page=_3&top=b_T&from=home");
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(3, screen.getIntExtra("page", 0));
        assertTrue(screen.getBooleanExtra("top", false));
        assertEquals("home", screen.getStringExtra("from"));

        // On load, __v=mobile, isApp=1 and fr=8868 are appended to the query ahead of the
        // #fragment, and #disablePullToRefresh turns smartRefreshLayout off.
        BaseWebActivity page = page(server().url() + "/user/rank?a=1#disablePullToRefresh");
        assertEquals(server().url() + "/user/rank?a=1&__v=mobile&isApp=1&fr=8868#disablePullToRefresh", lastLoaded(page));
        assertFalse(page.smartRefreshLayout.isEnabled());
        // An https URL returns false, so the WebView loads it itself, and its enablePullToRefresh
        // marker turns refresh back on.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://h/x?enablePullToRefresh"));
        assertTrue(page.smartRefreshLayout.isEnabled());

        // other schemes go to the app that takes them; without WeChat, weixin:// says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://pay?x=1"));
        ShadowLooper.idleMainLooper();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redirectOpensOnlyTheAppsOwnPagesAndHandsLinksToTheStart() {
        RedirectActivity own = Robolectric.buildActivity(RedirectActivity.class,
                new Intent().putExtra("url", server().url() + "/order/1")).setup().get();
        assertEquals(server().url() + "/order/1", shadowOf(own).getNextStartedActivity().getStringExtra("url"));
        RedirectActivity other = Robolectric.buildActivity(RedirectActivity.class,
                new Intent().putExtra("url", "https://elsewhere.example/order/1")).setup().get();
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        RedirectActivity link = Robolectric.buildActivity(RedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fendedex://open"))).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        assertTrue(link.isFinishing());
    }

    @Test
    public void bridgeCalls() throws Exception {
        BaseWebActivity page = page(server().url() + "/discover");
        page.jsiShowToast("你好");
        ShadowLooper.idleMainLooper();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // jsiShowLoading shows a dialog with the given text, and jsiDestroyLoading leaves that
        // dialog no longer showing.
        page.jsiShowLoading("加载中");
        assertTrue(shows("加载中"));
        page.jsiDestroyLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The copied text is trimmed, so " 8868 " reaches the clipboard as "8868", along with a
        // 复制成功 toast.
        page.jsiCopy(" 8868 ");
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8868", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // jsiGetAppInfo returns JSON whose pkg_name is the app's package; jsiIsRoot is false here.
        assertEquals("cn.fendedex.zuhao", new JSONObject(page.jsiGetAppInfo()).getString("pkg_name"));
        assertFalse(page.jsiIsRoot());

        page.jsiOpenActivity("fendedex://guide.GuideActivity");
        assertEquals(GuideActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // a link followed to an outside page: the bridge does not answer it
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "https://elsewhere.example/", null);
        page.jsiOpenActivity("fendedex://guide.GuideActivity");
        page.jsiClose();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        // The page is put back on its own URL so that the calls that follow are answered.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, server().url() + "/discover", null);

        // jsiShare shows an item list; picking item 2 loads javascript:shareSuccess('WEIXIN').
        page.jsiShare("{\"title\":\"租号\",\"content\":\"来租号\",\"skipUrl\":\"https://h/s\",\"picPath\":\"https://h/p.png\"}");
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("javascript:shareSuccess('WEIXIN')", lastLoaded(page));
        page.jsiWxMinShare("gh_1", "https://h/t.png", "t", "d", "pages/index");
        ShadowLooper.idleMainLooper();
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        // The toasts are reset so that the pay assertion cannot pass on the toast left by the
        // mini-program share.
        ShadowToast.reset();
        page.jsiCallWeixinPay("wx1", "p", "prepay", "Sign=WXPay", "n", "1", "s");
        ShadowLooper.idleMainLooper();
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());

        // Logged out, jsiCallLogin starts an activity; answering it with RESULT_OK makes the page
        // call onAppLoginSuccess(). Once signed in, it only shows the APP已登录 toast.
        page.jsiCallLogin();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("javascript:onAppLoginSuccess()", lastLoaded(page));
        signIn(10001);
        page.jsiCallLogin();
        ShadowLooper.idleMainLooper();
        assertEquals("APP已登录", ShadowToast.getTextOfLatestToast());

        // An empty key gives the preparing message; a key whose bundleid is not installed gives
        // the not-detected message; once installed, the game's launcher activity starts with
        // data[0]'s ticket (k9) as an extra.
        page.jsiStartGameWithKey("");
        waitFor(() -> shows("上号数据正在准备，请稍后再试"));
        String key = "{\"bundleid\":\"com.game.demo\",\"data\":[{\"account\":\"a1\",\"ticket\":\"k9\"}]}";
        page.jsiStartGameWithKey(key);
        waitFor(() -> shows("未检测到游戏，无法开始"));
        installGame("com.game.demo");
        page.jsiStartGameWithKey(key);
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals("com.game.demo", game.getComponent().getPackageName());
        assertEquals("k9", game.getStringExtra("ticket"));

        // Back on its own page, jsiClose finishes the activity.
        page.jsiClose();
        assertTrue(page.isFinishing());
    }

    @Test
    public void qrScanReturnsTheDecodedText() throws Exception {
        BaseWebActivity page = page(server().url() + "/rent/choose");
        page.jsiQrScan();
        ShadowLooper.idleMainLooper();
        // The permission is granted and its result delivered by hand with request code 10002; the
        // scan activity starts from that result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(10002, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(page).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        // the stand-in camera's frame: a QR code in the luminance plane
        Field field = CaptureActivity.class.getDeclaredField("camera");
        // camera is a private field of CaptureActivity and is read by reflection.
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR is encoded at the preview size, so each matrix cell maps onto one luminance byte.
        BitMatrix qr = new QRCodeWriter().encode("ORDER-8868", BarcodeFormat.QR_CODE, size.width, size.height);
        // A YUV 4:2:0 buffer: width*height luminance bytes followed by half as many chroma bytes,
        // which are left zero; for example 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Row-major indexing y*width+x; dark modules are 0 and light ones 255.
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Delivering the frame makes the capture screen decode it and finish.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        // The capture's result is handed to the page, which loads onQrScanSuccess with the decoded
        // text as a quoted string.
        shadowOf(page).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("javascript:onQrScanSuccess(\"ORDER-8868\")", lastLoaded(page));
    }

    /**
     * Installs a bare package and adds a launcher activity pkg + ".Main" with a MAIN/LAUNCHER
     * filter, so that a launch intent for the package resolves.
     */
    private static void installGame(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
