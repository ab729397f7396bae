/*
 * Hosts the app's four-tab home screen. A RadioGroup picks either a fragment to show in the
 * content frame or a web page to open. onCreate builds the four fragments, giving the two
 * WebFragments title and url arguments, then wires the tabs, starts an update check on a
 * background executor and registers a broadcast receiver that onDestroy unregisters. onResume
 * syncs the web cookies with the stored token and refreshes the unread-message badges.
 * switchFragment tracks a single current fragment: it hides the old one and shows or adds the new
 * one, so each fragment is added once and then reused.
 */
package cn.fendedex.zuhao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import bolts.Task;

import butterknife.ButterKnife;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.CookieUtil;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.home.HomeFragment;
import cn.fendedex.zuhao.activity.home.UserCenterFragment;
import cn.fendedex.zuhao.activity.home.WebFragment;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.common.AppUpdateHandler;
import cn.fendedex.zuhao.common.GlobalVars;
import cn.fendedex.zuhao.service.AppUpdateServcie;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;

public class MainActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    FrameLayout content;


    RadioButton mainTabRd1;
    RadioButton mainTabRd2;
    RadioButton mainTabRd3;
    RadioButton mainTabRd4;
    RadioGroup mainTab;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment; // 首页
    private WebFragment zuhaoFragment;
    private WebFragment discoverFragment;
    private UserCenterFragment userCenterFragment;
    /**
     * Starts as homeFragment before anything is added. switchFragment's isAdded checks make that
     * harmless.
     */
    private Fragment currentFragment;

    private AppUpdateHandler appUpdateHandler;
    /**
     * Time of the last back press on the home tab. It starts at 0, so the first press always shows
     * the toast.
     */
    long exitTime;

    /**
     * Set in initTabs for one install channel. It makes the third tab open a customer-service page
     * instead of the discover content.
     */
    private boolean changeRd3ToKefu = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reruns the update check with the same arguments as onCreate, off the UI thread, once a
        // permission result arrives. This only happens if onCreate has already created the
        // handler.
        if(appUpdateHandler != null)
            Task.BACKGROUND_EXECUTOR.execute(() -> AppUpdateServcie.updateApp(appUpdateHandler, false, false, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Static reference to this activity; onDestroy sets it back to null.
        GlobalVars.mainActivity = this;
        fragmentManager = getSupportFragmentManager();

        homeFragment = new HomeFragment();
        zuhaoFragment = new WebFragment();
        Bundle baseBundle = new Bundle();
        baseBundle.putString("title", "租号");
        baseBundle.putString("url", FendedexApp.getZuhaoWebUrl() + "allGames");
        zuhaoFragment.setArguments(baseBundle);
        discoverFragment = new WebFragment();
        Bundle baseBundle1 = new Bundle();
        baseBundle1.putString("title", "发现");
        baseBundle1.putString("url", FendedexApp.getZuhaoWebUrl() + "discover");
        discoverFragment.setArguments(baseBundle1);
        userCenterFragment = new UserCenterFragment();
        // Must be set before initTabs. On the first switch to home the fragment equals
        // currentFragment, so nothing is hidden, and the fragment is added because it is not yet
        // attached.
        currentFragment = homeFragment;
        initTabs();

        appUpdateHandler = new AppUpdateHandler(this);
        // The update check runs on Bolts' background executor, so it never blocks onCreate.
        Task.BACKGROUND_EXECUTOR.execute(() -> AppUpdateServcie.updateApp(appUpdateHandler, false, false, true));



        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BaseActionConst.ACTION_TOKEN_EXPIRE);
        intentFilter.addAction(BaseActionConst.ACTION_PUSH_MSG_HD);
        // Registered with a permission, so only broadcasters holding
        // BaseActionConst.PERMISSION_RECEIVE_BROADCAST reach this receiver.
        registerReceiver(broadcastReceiver, intentFilter, BaseActionConst.PERMISSION_RECEIVE_BROADCAST, null);
    }

/** 申请Android运行时权限 **/
    private void reqPermission() {
        // Runtime permissions exist only from API 23. The results, with request code 123, come
        // back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_APN_SETTINGS,
                                    Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION

                            },
                            123);

        }
    }

    /**
     * Launches MainActivity with a boolean "toHome" extra.
     */
    public static void openActivity(Activity activity, boolean flag) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("toHome", flag);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user is logged out while the "my" tab is checked, this falls back to the home
        // tab. setChecked fires the tab listener, which swaps the fragment.
        if (StringUtil.isEmpty(FendedexAppPrefs.getToken()) && mainTabRd4.isChecked())
            mainTabRd1.setChecked(true);

        //同步cookie
        String token = FendedexAppPrefs.getToken();
        // A missing token clears the cookies, so web pages see a logged-out state. Otherwise the
        // token is written into a cookie.
        if (StringUtil.isEmpty(token))
            CookieUtil.clearCookie();
        else
            CookieUtil.setCookieToken(token);

        // Runs whether or not a token exists, so every page load carries the in-app marker cookie.
        CookieUtil.setCookieIsApp();
        getUserUnreadMsgCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        GlobalVars.mainActivity = null;
    }

    public void onClick_tab_c() {
        // The rent page opens and the event is tracked only when loginCheck returns true.
        if (loginCheck()) {
            UILoader.loadWebPage(this, FendedexApp.getZuhaoWebUrl() + "rent/choose");
            MtaUtil.track("main_tab", "title", "我要出租");
        }
    }

    private void initTabs() {
        //华为渠道，修改标签为客服
        if ("cw_zuhao_huawei".equals(FendedexApp.getInstallChannel())) {
            changeRd3ToKefu = true;
            mainTabRd3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_icon_kf, 0, 0);
            mainTabRd3.setText("客服");
        }

        mainTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.main_tab_rd_1:
                    switchFragment(homeFragment);
                    MtaUtil.track("main_tab", "title", "首页");
                    break;
                case R.id.main_tab_rd_2:
                    // When the embed property is off, a separate web page opens instead. The tab
                    // still shows as checked while the previous fragment stays visible.
                    if(MtaUtil.getProperty_homeTabType_embed())
                        switchFragment(zuhaoFragment);
                    else
                        UILoader.loadZuhaoGamesUrl(this);
                    MtaUtil.track("main_tab", "title", "租号");
                    break;
                case R.id.main_tab_rd_3:
                    // The break inside this branch skips the discover handling below.
                    if(changeRd3ToKefu) {
                        UILoader.loadKefuUrl(this);
                        MtaUtil.track("main_tab", "title", "客服");
                        break;
                    }

                    if(MtaUtil.getProperty_homeTabType_embed())
                        switchFragment(discoverFragment);
                    else
                        UILoader.loadZuhaoDiscoverUrl(this);
                    MtaUtil.track("main_tab", "title", "发现");
                    break;
                case R.id.main_tab_rd_4:
                    switchFragment(userCenterFragment);
                    MtaUtil.track("main_tab", "title", "我的");
                    // The result of loginCheck is ignored, so the user-center fragment is shown
                    // either way.
                    loginCheck();
                    break;
            }
        });

        // Checking tab 1 after 500 ms fires the listener, if the tab was not already checked. That
        // adds the home fragment, which would otherwise never be attached.
        new Handler().postDelayed(() ->{
            mainTabRd1.setChecked(true);
        }, 500);
    }

    private void switchFragment(Fragment fragment) {
        // Hides the soft keyboard so it does not stay open over the newly shown tab.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (currentFragment != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The old fragment is hidden only if it differs from the new one and is attached.
            // Re-selecting the current tab just re-shows it.
            if (currentFragment != fragment)
                if (currentFragment.isAdded())
                    transaction.hide(currentFragment);
            if (fragment.isAdded())
                transaction.show(fragment);
            else
                transaction.add(R.id.content, fragment);
            currentFragment = fragment;
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved, for example when the delayed tab selection fires late. Such a transaction may
            // be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //返回键退出应用处理
             if (!mainTabRd1.isChecked()) {
                mainTabRd1.setChecked(true);
                return true;
            } else if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.exit_app_by_press_again), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
              // After finish, the event still falls through to super.onKeyDown.
              finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BaseActionConst.ACTION_TOKEN_EXPIRE:
                    Logger.error("TokenExpireReceiver", "onReceive", "登录态失效");
                    // Stored user data is cleared before LoginActivity is started with CLEAR_TOP
                    // and NEW_TASK.
                    FendedexAppPrefs.emptyUserInfo();
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                    break;
                case BaseActionConst.ACTION_PUSH_MSG_HD:
                    // The count comes from preferences, not from the intent.
                    updateFragmentMsgCountText(FendedexAppPrefs.getUserUnreadMsgCount());
                    break;
            }
        }
    };

    /**
     * 获取用户的未读消息
     */
    private void getUserUnreadMsgCount() {
        // Without a token there is no badge refresh at all.
        if (TextUtils.isEmpty(FendedexAppPrefs.getToken()))
            return;

        updateFragmentMsgCountText(FendedexAppPrefs.getUserUnreadMsgCount());
    }

    private void updateFragmentMsgCountText(int count) {
        // Negative counts are clamped to 0 before reaching the fragments.
        if (count < 0)
            count = 0;

        // Each fragment is updated only once attached, because either may not have been shown yet.
        // Any exception is printed and otherwise ignored.
        try {
            if (homeFragment.isAdded())
                homeFragment.changeMsgNum(count);

            if (userCenterFragment.isAdded())
                userCenterFragment.changeMsgNum(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
