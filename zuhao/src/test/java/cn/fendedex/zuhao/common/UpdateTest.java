/*
 * Exercises the update check MainActivity starts, using a release row inserted into the server
 * store and removed again in end(). start() clears FileProvider's static root cache by reflection,
 * mounts external storage and builds the release JSON; offered() adds force_update, inserts the
 * row, creates MainActivity and waits for the update description before returning the latest
 * dialog. Downloads are seen through the shadow DownloadManager's requests or through the install
 * intent the application starts, which assertInstallAsked checks for an APK view through the app's
 * FileProvider authority.
 */
package cn.fendedex.zuhao.common;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.service.AppUpdateServcie;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.shows;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check the main screen starts (app.update): optional and forced updates, their
 * downloads and the install prompt, a forced one offered again when its download fails; a manual
 * check with nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Shared by setup, the tests and end(); every test adds force_update before inserting it.
     */
    JsonObject release;

    @Before
    public void start() throws Exception {
        started();
        // FileProvider keeps the storage roots of the first app this JVM made
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        release = new JsonObject();
        release.addProperty("pkg_name", "cn.fendedex.zuhao");
        // The code 2 reappears in the expected download path, cn.fendedex.zuhao-2.apk.
        release.addProperty("vesion_code", 2);
        release.addProperty("vesion_name", "1.1");
        release.addProperty("need_alert", true);
        release.addProperty("update_desc", "首页改版");
    }

    @After
    public void end() {
        // Deleting the row after each test keeps one test's release from being offered in the
        // next.
        server().store().delete("releases", release);
    }

    private Dialog offered(boolean force) {
        release.addProperty("force_update", force);
        server().store().insert("releases", release);
        Robolectric.setupActivity(MainActivity.class);
        // The check answers over the network, so the test waits for the description text before
        // taking the dialog.
        waitFor(() -> shows("首页改版"));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateDownloadsOnRequestAndManualCheckSaysNewest() {
        Dialog dialog = offered(false);
        // An optional update offers a postpone button.
        assertTrue(shows("下次再说"));
        click(dialog.findViewById(R.id.okButton));
        ShadowLooper.idleMainLooper();
        assertEquals("开始下载升级包", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The request URL is the server's /download path built from pkg_name and the version code.
        assertEquals(server().url() + "/download/cn.fendedex.zuhao-2.apk",
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        // With the release gone, a manual check through updateApp reports that the app is newest.
        server().store().delete("releases", release);
        AppUpdateServcie.updateApp(new AppUpdateHandler(dialog.getContext()), true, true, false);
        ShadowLooper.idleMainLooper();
        assertEquals("程序已经是最新了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onWifiTheUpdateDownloadsAheadAndPromptsTheInstall() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Wi-Fi connected the update is downloaded before asking, so the dialog shown is the
        // install prompt, not the description.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        release.addProperty("force_update", false);
        server().store().insert("releases", release);
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> shows("大大，已在WiFi环境下为您下载了最新版本，点击马上安装即可享用最新酷炫功能哦~"));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        assertInstallAsked();
    }

    @Test
    public void forcedUpdateDownloadsThenInstalls() {
        // Write-storage permission is granted before the forced download starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = offered(true);
        // A forced update shows an exit button.
        assertTrue(shows("强制更新"));
        assertTrue(shows("退出"));
        click(dialog.findViewById(R.id.okButton));
        // The download is done once the application has started an activity, which is the install
        // intent checked below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertInstallAsked();
    }

    @Test
    public void aForcedUpdateThatFailsToDownloadIsOfferedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = offered(true);
        // Removing the release before confirming makes the download fail, after which the forced
        // dialog shows again with a failure toast.
        server().store().delete("releases", release);
        click(dialog.findViewById(R.id.okButton));
        waitFor(() -> shows("强制更新"));
        assertEquals("升级包下载失败", ShadowToast.getTextOfLatestToast());
    }

    private static void assertInstallAsked() {
        // Reads the application's started-activity queue, so it finds the install intent whichever
        // component launched it.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.fendedex.zuhao.fileProvider", install.getData().getAuthority());
    }
}
