/*
 * Tests HomeFragment's feed: each row's texts and the page its tap target opens, banner rotation,
 * pull-to-refresh, the newcomer gift claim flow and the one-time coupon dialog. open() creates
 * MainActivity, takes fragment 0 as the HomeFragment, and waits for tvQuestion to become visible
 * before the test reads rows. target() chooses the view to tap in each row. Store edits and signIn
 * happen before open(), so the feed requests see them.
 */
package cn.fendedex.zuhao.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.widget.viewflow.ViewFlow;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static cn.fendedex.zuhao.StandIn.click;
import static cn.fendedex.zuhao.StandIn.dialog;
import static cn.fendedex.zuhao.StandIn.rows;
import static cn.fendedex.zuhao.StandIn.server;
import static cn.fendedex.zuhao.StandIn.shows;
import static cn.fendedex.zuhao.StandIn.signIn;
import static cn.fendedex.zuhao.StandIn.started;
import static cn.fendedex.zuhao.StandIn.texts;
import static cn.fendedex.zuhao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed from app.home_page: its rows and their pages, the newcomer gift and coupon dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by open() on each call, including the second open() in the gift test.
     */
    MainActivity main;
    HomeFragment home;

    @Before
    public void start() {
        started();
    }

    private void open() {
        main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // HomeFragment is the first fragment in the manager's list.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.tvQuestion.getVisibility() == View.VISIBLE);
    }

    @Test
    public void everyRowShowsItsDataAndOpensItsPage() {
        open();
        List<String> texts = new ArrayList<>();
        int pages = 0;
        // A row's texts are collected whether or not it has a target; each target tap must start
        // an activity whose "url" starts with the server URL plus "/". Rows where target() returns
        // null are not counted.
        for (View row : rows(main, home.recyclerView)) {
            texts.addAll(texts(row));
            View target = target(row);
            if (target != null) {
                click(target);
                assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith(server().url() + "/"));
                pages++;
            }
        }
        // Exactly 24 rows have a tap target.
        assertEquals(24, pages);

        // the banner turns every 3 s and its indicator follows
        ViewFlow banner = rows(main, home.recyclerView).get(0).findViewById(R.id.viewflow);
        // After 3 s the banner is at position 1, and the indicator's checked id is also 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, banner.getSelectedItemPosition());
        assertEquals(1, ((RadioGroup) ((View) banner.getParent()).findViewById(R.id.indicator)).getCheckedRadioButtonId());
        for (String text : new String[]{"热门手游", "王者荣耀", "1280个新账号", "国服", "热门端游", "更多游戏", "视频VIP专区",
                "视频会员A", "更多视频VIP", "优选账号", "2.5元/时", "金牌号主", "已租360小时", "视频VIP精品推荐", "公告",
                "关于防范诈骗的公告", "暑期租号享八折", "新人专享福利"}) {
            assertTrue(text, texts.contains(text));
        }

        // pull to refresh loads the feed again
        home.smartRefreshLayout.autoRefresh();
        waitFor(() -> !home.smartRefreshLayout.isRefreshing());
        assertFalse(home.datas.isEmpty());
    }

    @Test
    public void newcomerGiftShowsOnceADayAndIsClaimedAfterLogin() {
        // User 10003 is marked as not having taken the gift before open(), and the test opens
        // logged out.
        JsonObject newcomer = server().store().first("users", "uid", 10003);
        newcomer.addProperty("newcomer_gift_taken", false);
        open();
        Dialog gift = dialog();
        assertTrue(gift instanceof NewcomerGiftDialog);
        assertTrue(texts(gift.getWindow().getDecorView()).contains("5元无门槛券"));

        // logged out: login first, then the gift is claimed
        click(gift.findViewById(R.id.ll_main));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn(10003);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> shows("恭喜领取成功"));
        assertEquals(2, server().store().where("zuhao_coupons", "uid", "10003").size());

        // a second claim is refused
        NewcomerGiftDialog.getGift(main, null);
        waitFor(() -> shows("我们已经是老朋友了，请继续关注平台的后续福利哟"));

        // a visitor is a newcomer again, but the dialog shows once a day
        FendedexAppPrefs.emptyUserInfo();
        ShadowDialog.reset();
        open();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof NewcomerGiftDialog);
        }
    }

    @Test
    public void newCouponsAreAnnouncedOnce() {
        // An unused coupon for 10001 is inserted before sign-in and open(), so the first load
        // announces it in a UserCouponDialog.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("uid", 10001);
        coupon.addProperty("name", "新到的券");
        coupon.addProperty("used", false);
        server().store().insert("zuhao_coupons", coupon);
        signIn(10001);
        open();
        Dialog dialog = dialog();
        assertTrue(dialog instanceof UserCouponDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("新到的券"));
        click(dialog.findViewById(R.id.btn_ok));

        // After dismissal, a refresh shows no dialog, so the coupon is announced only once.
        home.smartRefreshLayout.autoRefresh();
        waitFor(() -> !home.smartRefreshLayout.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** the view a row is tapped on */
    private static View target(View row) {
        // Checked in this order: the first of layout_root, iv_content and tv_msg; then the
        // banner's selected page; then the notice switcher's current view; otherwise null.
        for (int id : new int[]{R.id.layout_root, R.id.iv_content, R.id.tv_msg}) {
            if (row.findViewById(id) != null) {
                return row.findViewById(id);
            }
        }
        if (row.findViewById(R.id.viewflow) != null) {
            return ((ViewFlow) row.findViewById(R.id.viewflow)).getSelectedView();
        }
        View notice = row.findViewById(R.id.viewSwitcher);
        return notice == null ? null : ((ViewSwitcher) notice).getCurrentView();
    }
}
