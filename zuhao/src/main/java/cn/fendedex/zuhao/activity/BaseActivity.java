/*
 * Base screen that the app's other activities extend, giving shared lifecycle handling, a title
 * bar, loading dialogs, a login gate and status-bar styling. Each lifecycle callback logs with the
 * subclass's simple name and task id, pairs Tencent StatService pause/resume calls, and forwards
 * results to UMShareAPI, releasing it on destroy. The single loadingDialog is created on first
 * show and reused after that. The backToMain intent extra, read once in onCreate, decides in close
 * whether MainActivity must be relaunched before this screen finishes.
 */
package cn.fendedex.zuhao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.base.util.LoadingDialog;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.common.GlobalVars;
import cn.fendedex.zuhao.util.FendedexAppPrefs;

import com.tencent.stat.StatService;
import com.umeng.socialize.UMShareAPI;

public class BaseActivity extends FragmentActivity {
    private ImageButton backBtn;
    protected TextView tvTitle;

    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate from the runtime subclass, so logs show for example "LoginActivity" rather
     * than "BaseActivity".
     */
    protected String CLASS_NAME;
    boolean backToMain;
    static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate stops the support library from
        // restoring old fragments; doing it after super would be too late.
        if (savedInstanceState != null && savedInstanceState.containsKey(FRAGMENTS_TAG)) {
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        super.onCreate(savedInstanceState);
        this.backToMain = this.getIntent().getBooleanExtra("backToMain",false);

        this.CLASS_NAME = getClass().getSimpleName();
        Logger.debug(this.CLASS_NAME, "onCreate", "lifecycle:" + this.getTaskId());

        // Opaque light gray (alpha ff) with dark icons; the helper does nothing below API 23.
        this.setStatusBarFontColorDark(0xfff8f8f8, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(this.CLASS_NAME, "onNewIntent", "lifecycle:" + this.getTaskId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(this.CLASS_NAME, "onActivityResult", "lifecycle:" + this.getTaskId());
        /**umeng sso start*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(this.CLASS_NAME, "onPause", "lifecycle:" + this.getTaskId());

        /* 腾讯统计 */
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(this.CLASS_NAME, "onResume", "lifecycle:" + this.getTaskId());

        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(this.CLASS_NAME, "onDestroy", "lifecycle:" + this.getTaskId());
        /**umeng sso start*/
        UMShareAPI.get(this).release();
    }

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is not called, so the title only shows in a layout that has these views;
        // call this after setContentView, or both lookups return null and are skipped.
        backBtn = findViewById(R.id.activity_back_btn);
        if(backBtn != null)
            backBtn.setOnClickListener(view -> close());

        tvTitle = findViewById(R.id.activity_title);
        if(tvTitle != null)
            tvTitle.setText(title);
    }


    /**
     * 等待loading框
     */
    public void showLoading() {
        // Default message text; the dialog can be cancelled by the user.
        showLoading("加载中...");
    }

    /**
     * 等待loading框
     */
    public void showLoading(String message) {
        try {
            // Created once on first use; later calls show the same dialog again with the new
            // message and cancel setting.
            if(loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            loadingDialog.setDialogCancelable(true);
            loadingDialog.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showLoading, but the user cannot dismiss the dialog, so the caller must end it with
     * destroyLoading.
     */
    public void showLoadingNotCancel(String message) {
        try {
            if(loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            loadingDialog.setDialogCancelable(false);
            loadingDialog.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭等待loading框
     */
    public void destroyLoading() {
        // Returns quietly if no loading dialog was ever shown.
        if(loadingDialog == null) {
            return;
        }
        loadingDialog.cancel();
    }

    /**
     * Returns false and opens LoginActivity when the stored token is empty, so callers should stop
     * the action they were about to run.
     */
    public boolean loginCheck() {
        if(StringUtil.isEmpty(FendedexAppPrefs.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    protected void gotoAppDetailSettingForPermission(){
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            dialog.setMessage("\n" +
                    "当前应用缺少必要权限" + "\n" + "\n" +
                    "请点击“设置”-“权限”-打开所需权限" + "\n" + "\n" +
                    "最后点击两次后退按钮，即可返回" + "\n");
            dialog.setTitle("帮助");
            // "退出" finishes this screen; "设置" opens this app's details page in system settings
            // through a package: URI.
            dialog.setNegativeButton("退出",(DialogInterface _dialog, int which) -> finish());
            dialog.setPositiveButton("设置",(DialogInterface _dialog, int which) ->{
                Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri=Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            });
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改状态栏颜色，仅android5.0以上生效
    public void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    //设置状态栏颜色及字体颜色（dark为true时为深色字体）
    //需要android6.0以上才设置状态栏字体颜色
    public void setStatusBarFontColorDark(int statusBarColor, boolean dark) {
        // Needs API 23 because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is only honoured from then on.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(statusBarColor);
            View decor = this.getWindow().getDecorView();
            if (decor != null) {
                // Reads the current flags and changes only the light-status-bar bit, so other
                // system UI flags already set stay as they are.
                int ui = decor.getSystemUiVisibility();
                if (dark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    protected void close() {
        // Relaunches MainActivity only when this screen was opened with backToMain and
        // GlobalVars.mainActivity is null, so the user is not left with no screen after finish.
        if(GlobalVars.mainActivity == null && this.backToMain == true){   // 如果mainActivity都不存在了，就直接启动main来处理
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs close after the default back handling so the MainActivity relaunch rule also
        // applies to the back key.
        close();
    }
}
