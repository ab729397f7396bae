/*
 * Runs once at each process start. It sets up the shared base library, image loading, the local
 * database, push handling and the crash handler, then registers a connectivity receiver and tries
 * to start the notice service. The share and third-party login platform settings are applied only
 * when initUmeng is called on its own.
 */
package cn.fendedex.zuhao;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.jpush.PushMessageReceiver;
import cn.fendedex.zuhao.common.FendeDexExceptionHandler;
import cn.fendedex.zuhao.service.FrontNoticeService;
import cn.fendedex.zuhao.service.JPushMsgProcesser;
import cn.fendedex.zuhao.service.NetWorkStateReceiver;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePal;

/**
 * 应用入口：初始化公共库、图片、本地库、推送、崩溃处理，注册网络变化监听并启动前台提示服务
 */
public class FendedexApplication extends Application {

    // 微信、QQ 开放平台的应用信息
    static final String WEIXIN_APP_ID = "wxfendedexzuhao";
    static final String WEIXIN_APP_SECRET = "fendedexzuhaosecret";
    static final String QQ_APP_ID = "1108868000";
    static final String QQ_APP_KEY = "fendedexzuhaokey";

    private static FendedexApplication instance;

    public static FendedexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance already returns this application to any code the
        // initialisers below run.
        instance = this;
        FendedexApp.init(this);
        Fresco.initialize(this);
        // Must come before any model is read or written, since the database is opened through this
        // context.
        LitePal.initialize(this);

        // 推送的自定义消息交给 JPushMsgProcesser
        PushMessageReceiver.setListener(new JPushMsgProcesser());
        JPushInterface.init(this);

        FendeDexExceptionHandler.getInstance().init(this);

        // Android 7.0 起网络变化广播只发给运行时注册的接收者
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        try {
            // A refused start is swallowed, so the notice service may simply not run for this
            // launch.
            startService(new Intent(this, FrontNoticeService.class));
        } catch (IllegalStateException e) {
            // Android 8.0 起进程在后台启动时不允许启动后台服务
        }
    }

    /**
     * 友盟分享及微信、QQ 登录的平台配置，用户同意隐私政策后调用
     */
    public void initUmeng() {
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
    }
}
