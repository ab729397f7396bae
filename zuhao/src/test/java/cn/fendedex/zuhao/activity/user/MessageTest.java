/*
 * Checks how a message pushed through JPushCloud.pushMessage becomes a notification, a LitePal
 * row, an unread count and a broadcast, and how MessageActivity pages, expands and opens stored
 * messages. Before each test, start() calls started(), signs in uid 10001 and nulls two static
 * fields of NotificationUtil by reflection. The main looper is idled after each push so its
 * handling has run before anything is asserted, and messages are saved with DataSupport before the
 * centre is built or refreshed. pullUp sends a raw drag gesture to the refresh layout to load the
 * next page.
 */
package cn.fendedex.zuhao.activity.user;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseWebActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.NotificationUtil;
import cn.fendedex.zuhao.vo.db.Msg;

import cn.jpush.android.api.JPushCloud;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.rows;
import static cn.fendedex.zuhao.StandIn.signIn;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushed messages: notified, kept in the local store, counted and broadcast; the message centre
 * lists them by pages, expands them and opens their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void start() throws Exception {
        started();
        signIn(10001);
        // NotificationUtil keeps the manager of the first app this JVM made
        for (String name : new String[]{"notificationManager", "CHANNEL_ID_HIGH"}) {
            Field field = NotificationUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            // Nulling both makes the next notification use this test's application rather than an
            // earlier one.
            field.set(null, null);
        }
    }

    @Test
    public void pushedMessageIsNotifiedKeptCountedAndBroadcast() {
        // The type-3 push is not kept: after both pushes only the type-4 message is in the store.
        JPushCloud.pushMessage(null, "{\"type\":3,\"data\":{\"title\":\"其他类型\"}}", null);
        JPushCloud.pushMessage(null, "{\"type\":4,\"data\":{\"title\":\"您租用的账号已到期，请及时续租\","
                + "\"brief\":\"订单提醒\",\"content\":\"https://h/order/1\"}}", null);
        ShadowLooper.idleMainLooper();

        List<Msg> kept = DataSupport.findAll(Msg.class);
        // The stored title comes from brief, while the notification text comes from title, and the
        // row belongs to the signed-in uid 10001.
        assertEquals(1, kept.size());
        assertEquals(10001, kept.get(0).uid);
        assertEquals("订单提醒", kept.get(0).title);
        assertEquals(1, FendedexAppPrefs.getUserUnreadMsgCount());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您租用的账号已到期，请及时续租", shadowOf(notification).getContentText().toString());
        // The content URL becomes the url extra of an intent for BaseWebActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BaseWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://h/order/1", open.getStringExtra("url"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> BaseActionConst.ACTION_PUSH_MSG_HD.equals(intent.getAction())));

        // without a page the notice opens the message centre; nobody signed in and no user: dropped
        JPushCloud.pushMessage(null, "{\"type\":5,\"data\":{\"title\":\"系统通知\"}}", null);
        ShadowLooper.idleMainLooper();
        FendedexAppPrefs.emptyUserInfo();
        JPushCloud.pushMessage(null, "{\"type\":5,\"data\":{\"title\":\"无主消息\"}}", null);
        ShadowLooper.idleMainLooper();
        // The total of 2 is the order message plus the first type-5 notice; the one pushed after
        // emptyUserInfo adds none.
        assertEquals(2, DataSupport.findAll(Msg.class).size());
        // Notification 1 belongs to the first type-5 notice, which has no content URL.
        open = shadowOf(shadowOf(manager).getAllNotifications().get(1).contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("backToMain", false));
    }

    @Test
    public void centreListsByPagesExpandsAndOpens() {
        // Of 25 messages, 20 go to uid 10001, four (5, 10, 15, 20) get uid 0 and message 25 goes
        // to uid 10002; even numbers get a URL, and ctime grows with i, so later messages are
        // newer.
        for (int i = 1; i <= 25; i++) {
            Msg msg = new Msg();
            msg.uid = i == 25 ? 10002 : i % 5 == 0 ? 0 : 10001;
            msg.title = "消息" + i;
            msg.brief = "内容" + i;
            msg.url = i % 2 == 0 ? "https://h/m/" + i : "";
            msg.ctime = i * 1000L;
            msg.save();
        }
        FendedexAppPrefs.setUserUnreadMsgCount(4);
        MessageActivity centre = Robolectric.setupActivity(MessageActivity.class);
        // Opening the centre resets the unread count set to 4 just above.
        assertEquals(0, FendedexAppPrefs.getUserUnreadMsgCount());
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // The first page holds 20 rows, so 4 of the 24 messages this user can see wait for the
        // next page.
        assertEquals(20, list.getAdapter().getItemCount());

        // pulled up at its end, the list loads the next page: 24 of the user's and everyone's
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        pullUp(centre.findViewById(R.id.smartRefreshLayout));
        // Message 25, owned by uid 10002, never appears, while the uid-0 messages are listed with
        // the user's own.
        assertEquals(24, list.getAdapter().getItemCount());

        List<View> rows = rows(centre, list);
        // Row 0 is message 24, the newest the user can see, so rows run newest first by ctime.
        assertEquals("消息24", ((TextView) rows.get(0).findViewById(R.id.txt_msg_type)).getText().toString());
        TextView content = rows.get(0).findViewById(R.id.txt_content);
        // The switch toggles the content between 10 lines and 3.
        click(rows.get(0).findViewById(R.id.iv_switch));
        assertEquals(10, content.getMaxLines());
        click(rows.get(0).findViewById(R.id.iv_switch));
        assertEquals(3, content.getMaxLines());
        click(rows.get(0));
        assertEquals("https://h/m/24", shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
        // Message 24 has a URL and shows the details link; row 1, message 23, has an empty URL and
        // does not.
        assertTrue(texts(rows.get(0)).contains("查看详情"));
        assertTrue(!texts(rows.get(1)).contains("查看详情"));
    }

    @Test
    public void emptyCentreShowsNewMessagesOnRefresh() {
        // The centre is built while the store is empty; the message is saved afterwards and
        // appears only through the refresh.
        MessageActivity centre = Robolectric.setupActivity(MessageActivity.class);
        Msg msg = new Msg();
        msg.uid = 10001;
        msg.title = "新消息";
        msg.save();
        ((SmartRefreshLayout) centre.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        assertTrue(texts(rows(centre, centre.findViewById(R.id.recyclerView)).get(0)).contains("新消息"));
    }

    /**
     * Presses at y 400 and drags up to y 100 in two moves before release, a 300-pixel upward pull,
     * then idles the looper so the page load runs.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper();
    }
}
