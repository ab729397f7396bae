/*
 * Holds process-wide state that init sets (the context, a main-thread handler and the Android ID)
 * and the helpers built on it: toasts, dp-to-px conversion, server URL lookup, manifest meta-data,
 * and version and user-agent strings cached in static fields after the first lookup. init must run
 * before any helper that reaches getContext or getGlobalHandler, because both return null until
 * then.
 */
package cn.fendedex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.widget.Toast;

import cn.fendedex.base.util.BaseAppPrefs;
import cn.fendedex.m2.M2;

public class FendedexApp {
    /** 是否为调试模式 */
    public static final boolean DEBUG = false;
    /** 是否开启日志 */
    public static final boolean SHOW_LOG = false;

    public static final int GUIDE_V = 0;

    private static Context mContext;
    private static Handler globalHandler;
    private static String WEB_USERAGENT;
    private static String APP_VERERION_NAME;
    private static int APP_VERERION_CODE;
    private static String SERVER_URL;
    private static String ANDROID_ID;

    public static Handler getGlobalHandler() {
        return globalHandler;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAndroidId(){
        return ANDROID_ID;
    }

    public static void init(Context context) {
        // Assigned first because the next lines read it through getContext.
        mContext = context;
        // Bound to the main looper, so posted work such as toast runs on the UI thread whichever
        // thread posts it.
        globalHandler = new Handler(Looper.getMainLooper());

        ANDROID_ID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        BaseAppPrefs.init();

        M2.M2Init(context); // 初始化m2
    }

    /**
     * toast
     *
     * @param msg void
     */
    public static void toast(final String msg) {
        // Null and empty messages show nothing. Posting lets callers on any thread show a toast.
        if (msg != null && !msg.equals("")) {
            getGlobalHandler().post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void debugToast(String msg) {
    }

    /**
     * dp砖px
     * @param dip 虚拟像素
     * @return px
     */
    public static int dipToPx(int dip) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.0, which truncates
        // to 28 px.
        return (int) (dip * scale + 0.5f);
    }

    public static String getAppWebUrl() {
        return "https://app.rental-portal.example/";
    }

    public static String getZuhaoWebUrl(){
        // read again while the start has saved no domain yet
        if (SERVER_URL == null || SERVER_URL.equals("http:///")){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String baseServerUrl = preferences.getString("BASE_SERVER_URL", "");
            if (baseServerUrl.contains("rental-portal.example")){
                SERVER_URL = "https://"+ baseServerUrl + "/";
            }else {
                SERVER_URL = "http://"+ baseServerUrl + "/";
            }
        }
        return SERVER_URL;
    }

    /**
     * The setting that points the fixed server URLs at another server: the system property
     * "fendedex.server" (for example http://127.0.0.1:8868) takes the place of the URL's scheme and
     * host. Unset, the URL stays as the code names it.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("fendedex.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/?#]*", server.replaceAll("/+$", ""));
    }

    public static String getInstallChannel() {
		return getMetaData("InstallChannel");
	}

    public static String getMetaData(String key) {
        // Returned when the key is absent or the lookup throws. That includes an app that declares
        // no meta-data, because info.metaData is then null.
        String channel = "8868";
        try {
            String packageName = getContext().getPackageName();
            ApplicationInfo info = getContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            String ch = info.metaData.getString(key);
            if (ch != null) {
                channel = ch;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getAppVersionName() {
        // A failed lookup leaves the field null, so the next call tries again.
        if (APP_VERERION_NAME != null) return APP_VERERION_NAME;
        try {
            APP_VERERION_NAME = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return APP_VERERION_NAME;
    }

    public static int getAppVersionCode() {
        // Zero marks "not fetched yet", so an app whose version code really is 0 queries the
        // package manager on every call.
        if (APP_VERERION_CODE != 0) return APP_VERERION_CODE;
        try {
            APP_VERERION_CODE = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return APP_VERERION_CODE;
    }

    public static String getWebUserAgent() {
        if (WEB_USERAGENT == null) {
            // Appends "<package>/<version code>" to the system WebView user agent, for example
            // "... <package>/42".
            WEB_USERAGENT = WebSettings.getDefaultUserAgent(getContext()) + " " +
                    getContext().getPackageName() + "/" + getAppVersionCode();
        }
        return WEB_USERAGENT;
    }

    public static boolean isMainApp() {
        // True only when the running package name equals this fixed one.
        if ("cn.jhw.hwzh".equals(getContext().getPackageName())) {
            return true;
        }
        return false;
    }

}
