/*
 * Checks components that run outside the screens under Robolectric: GuideActivity paging, the
 * FrontNoticeService the application starts, the connectivity receiver that stores the IP area,
 * and FendeDexExceptionHandler's crash report. The tests share no fields. The crash test changes
 * three pieces of JVM-wide state, the default uncaught handler, the security manager and
 * StatConfig's custom properties, and restores all three in its finally block so later tests run
 * with them as before.
 */
package cn.fendedex.zuhao.service;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import cn.fendedex.base.http.base.ClientParam;
import cn.fendedex.base.util.BaseAppPrefs;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.activity.guide.GuideActivity;
import cn.fendedex.zuhao.common.FendeDexExceptionHandler;

import com.tencent.stat.StatConfig;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What runs beside the screens: the guide pager, the foreground notice, the network-change
 * receiver and the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void guidePagesOnTapAndEndsAtMain() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Three pages; tapping each page's image moves the pager on, and tapping the last starts
        // MainActivity and finishes the guide.
        assertEquals(3, pager.getAdapter().getCount());
        // The images are found with their mipmap ids used as view ids.
        click(guide.findViewById(R.mipmap.guide_1));
        assertEquals(1, pager.getCurrentItem());
        click(guide.findViewById(R.mipmap.guide_2));
        click(guide.findViewById(R.mipmap.guide_3));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void appStartsTheForegroundNotice() {
        // The test starts nothing itself: the service intent is already queued when it runs.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FrontNoticeService.class.getName(), started.getComponent().getClassName());
        FrontNoticeService service = Robolectric.setupService(FrontNoticeService.class);
        assertEquals("正在后台运行", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());
    }

    @Test
    public void networkChangeStoresTheIpArea() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The area is written both to prefs under network.ip.area and to the static
        // ClientParam.IP_AREA, and the test server reports 127.0.0.1.
        waitFor(() -> "127.0.0.1".equals(BaseAppPrefs.getValueString("network.ip.area", "")));
        assertEquals("127.0.0.1", ClientParam.IP_AREA);
    }

    @Test
    public void crashIsReportedWhenTheConsoleAsksThenTheAppEnds() {
        // the exit is refused for the test's JVM; the refusal ends the report's thread here, before
        // the app's handler (which would exit) is put back
        AtomicBoolean ended = new AtomicBoolean();
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Records whether the report thread ended on the refused exit.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ended.set(e instanceof SecurityException));
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission means only System.exit is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // httpLog set to 1 turns on sending the report to the server.
        StatConfig.customProperties.put("httpLog", "1");
        try {
            FendeDexExceptionHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash for test"));
            waitFor(ended::get);
            // The stored report begins with the exception's class name followed by its message.
            assertTrue(server().store().table("crash_logs").stream()
                    .anyMatch(row -> row.get("report").getAsString().startsWith("java.lang.IllegalStateException: crash for test")));
        } finally {
            // Restored in finally, so a failed assertion still leaves later tests with normal exit
            // and crash handling.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            StatConfig.customProperties.clear();
        }
    }
}
