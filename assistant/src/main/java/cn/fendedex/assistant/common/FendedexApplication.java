package cn.fendedex.assistant.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;
import cn.jpush.android.api.JPushInterface;

/**
 * The app: starts base (transport, prefs, M2) first, then the image pipeline, the local database
 * and the push service, and ends the session when the backend says the login token has expired.
 * It also keeps objects that screens cache for the life of the process.
 */
public class FendedexApplication extends Application {

    private static FendedexApplication instance;

    private final Map<String, Object> cacheObjects = new ConcurrentHashMap<String, Object>();

    public static FendedexApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FendedexApp.init(this);
        AppContext.context = getApplicationContext();
        AppContext.handler = new Handler(Looper.getMainLooper());
        Fresco.initialize(this);
        LitePal.initialize(this);
        JPushInterface.init(this);
        registerReceiver(new TokenExpiredReceiver(), new IntentFilter(BaseActionConst.ACTION_TOKEN_EXPIRE));
    }

    public Object getCacheObject(String key) {
        return cacheObjects.get(key);
    }

    public void putCacheObject(String key, Object value) {
        cacheObjects.put(key, value);
    }

    /** the backend refused the token (or a screen found none): the user is logged out and logs in again */
    static class TokenExpiredReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserSession.clearUser();
            Intent login = new Intent(context, LoginActivity.class);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login);
        }
    }
}
