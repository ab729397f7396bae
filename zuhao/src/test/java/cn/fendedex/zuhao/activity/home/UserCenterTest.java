/*
 * Tests UserCenterFragment for a signed-in buyer (10001) and seller (10002): the figures shown,
 * the pages or screens each row opens, switching to the seller view, logout, and the level
 * dialogs. open(uid) signs in before MainActivity is created, clicks tab 4, takes fragment 1 as
 * the centre, and waits until its datas is filled. opened() taps a view and returns the intent it
 * started; page() takes that intent's "url" extra; url() builds the expected server address.
 */
package cn.fendedex.zuhao.activity.home;

import android.content.Intent;
import android.view.View;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.activity.user.MessageActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.SharePreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.rows;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.shows;
import static cn.fendedex.zuhao.StandIn.signIn;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.texts;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre from app.user_center_page: buyer and seller figures, their pages, the level
 * dialogs and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    MainActivity main;
    UserCenterFragment centre;

    @Before
    public void start() {
        started();
    }

    private void open(int uid) {
        signIn(uid);
        main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(main.findViewById(R.id.main_tab_rd_4));
        // The centre is the second fragment in the manager's list, after home at index 0.
        centre = (UserCenterFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Rows are read only after the centre's data has arrived.
        waitFor(() -> !centre.datas.isEmpty());
    }

    @Test
    public void buyerAndSellerFiguresOpenTheirPagesAndLogoutGoesToLogin() {
        // The unread count is stored before open(), so the header shows "5".
        FendedexAppPrefs.setUserUnreadMsgCount(5);
        open(10001);
        List<String> texts = new ArrayList<>();
        List<View> rows = rows(main, centre.recyclerView);
        for (View row : rows) {
            texts.addAll(texts(row));
        }
        for (String text : new String[]{"小明", "5", "2个待处理", "1.28万元", "200元", "2个", "玩家信誉：96", "1"}) {
            assertTrue(text, texts.contains(text));
        }
        // Row indexes used here: 0 is the header with the message icon, 2 holds coupons or SMS, 3
        // holds orders, and 4 is help.
        assertEquals(url("user/myorders?status=8&isSeller=0"), page(rows.get(3), R.id.rl_tkz));
        assertEquals(url("coupon/coupons"), page(rows.get(2), R.id.ll_yhq));
        assertEquals(url("help"), page(rows.get(4), R.id.layout_root));
        assertEquals(MessageActivity.class.getName(), opened(rows.get(0), R.id.iv_msg).getComponent().getClassName());

        // tv_seller switches the centre to seller data; the rows are read again afterwards, with
        // the seller level and credit in row 3 and sdvImg now visible.
        click(rows.get(1).findViewById(R.id.tv_seller));
        rows = rows(main, centre.recyclerView);
        texts = texts(rows.get(3));
        assertTrue(texts.contains("等级：银牌号主"));
        assertTrue(texts.contains("号主信誉：88"));
        assertEquals(View.VISIBLE, centre.sdvImg.getVisibility());
        // Seller order links use isSeller=1 and status=888, where the buyer's used isSeller=0 and
        // status=8.
        assertEquals(url("user/myorders?status=888&isSeller=1"), page(rows.get(3), R.id.rl_dcl));
        assertEquals(url("user/smsPackage"), page(rows.get(2), R.id.ll_dx));

        // The last row is logout: tapping it starts LoginActivity and empties datas.
        View logout = rows.get(rows.size() - 1);
        assertEquals("[退出登录]", texts(logout).toString());
        assertEquals(LoginActivity.class.getName(), opened(logout, R.id.layout_root).getComponent().getClassName());
        assertTrue(centre.datas.isEmpty());
    }

    @Test
    public void levelDialogsTellTheSignLineAndALevelChange() {
        // Seller 10002 starts at sell_level 0 with the gift already taken, and the sign-line
        // notice is expected on open.
        JsonObject seller = server().store().first("users", "uid", 10002);
        seller.addProperty("sell_level", 0);
        seller.addProperty("newcomer_gift_taken", true);
        open(10002);
        waitFor(() -> shows("您已达到签约号主标准，快去查看号主等级权益吧"));

        // a level change after both notices are over 7 days old
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(main, "level_change");
        // Both notice times are set to 0 so that they count as more than 7 days old; with
        // sell_level raised to 1, the refresh shows the silver level notice.
        prefs.setLong("lastNoticeReachTime", 0);
        prefs.setLong("lastNoticeLevelTime", 0);
        seller.addProperty("sell_level", 1);
        centre.smartRefreshLayout.autoRefresh();
        waitFor(() -> shows("您已升级为银牌号主"));
    }

    private Intent opened(View row, int id) {
        // The next started intent is consumed here, so each call reads only its own tap's intent.
        click(row.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    private String page(View row, int id) {
        return opened(row, id).getStringExtra("url");
    }

    private static String url(String path) {
        // For example "help" gives server().url() + "/help".
        return server().url() + "/" + path;
    }
}
