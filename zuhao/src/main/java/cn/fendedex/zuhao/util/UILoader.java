package cn.fendedex.zuhao.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.BaseWebActivity;

import java.util.Set;

/**
 * 跳转页面接口
 */
public class UILoader {
    /**
     * 加载游戏协议页面
     *
     * @param activity
     */
    public static void loadProtocol(BaseActivity activity) {
        String url = "https://z.vendor.example/user/agreement";
        UILoader.loadWebPage(activity, url);
    }

    /**
     * 加载找回密码页面
     *
     * @param activity
     */
    public static void loadRetrievepwd(BaseActivity activity) {
        String url = "https://m.vendor.example/retrievepwd.html";
        UILoader.loadWebPage(activity, url);
    }

    /**
     * 客服中心
     */
    public static void loadKefuUrl(BaseActivity activity) {
        // The uid and client type travel as query parameters, and the fragment stays last.
        String url = "https://im.vendor.example/zuhao/chat?userId=" + FendedexAppPrefs.getUid() + "&clientType=zuhao_app#disablePullToRefresh";
        UILoader.loadWebPage(activity, url);
    }

    /**
     * 加载全部游戏
     *
     * @param activity
     */
    public static void loadZuhaoGamesUrl(BaseActivity activity) {
        // The path is appended directly to the base URL, with no separator added.
        String url = FendedexApp.getZuhaoWebUrl() + "allGames";
        UILoader.loadWebPage(activity, url);
    }

    /**
     * 加载发现页面
     *
     * @param activity
     */
    public static void loadZuhaoDiscoverUrl(BaseActivity activity) {
        String url = FendedexApp.getZuhaoWebUrl() + "discover";
        UILoader.loadWebPage(activity, url);
    }

    public static void loadWebPage(BaseActivity activity, String url) {
        UILoader.loadWebPage(activity, url, null);
    }

    public static void loadWebPage(BaseActivity activity, String url, String title) {
        UILoader.loadWebPage(activity, url, title, null, null, false);
    }

    /**
     * backToMain 是否返回主界面
     *
     * @param activity
     * @param url
     * @param title
     * @param shareDesc
     * @param shareLogo
     * @param backToMain
     */
    public static void loadWebPage(BaseActivity activity, String url, String title, String shareDesc, String shareLogo,
                                   boolean backToMain) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        // A URL carrying this marker needs a logged-in user; if loginCheck returns false, nothing
        // opens.
        if (url.contains("login=8868")) {
            boolean isLogin = activity.loginCheck();
            if (!isLogin) {
                return;
            }
        }
        // On the scheme path, title, share values and backToMain are not passed on.
        if (url.startsWith("fendedex://")) {
            UILoader.loadFendedexSchemeUrl(activity, url);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, BaseWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("backToMain", backToMain);
            intent.putExtra("shareDesc", shareDesc);
            intent.putExtra("shareLogo", shareLogo);
            activity.startActivity(intent);
        }
    }

    /**
     * Splits off the fragment, appends the fixed flags and install channel after '?' or '&', then
     * restores the fragment. For channel C, a.html?x=1#top gives
     * a.html?x=1&__v=mobile&isApp=1&fr=C#top. Null input returns null, and any text after a second
     * '#' is dropped.
     */
    public static String geneUrlWithUid(String url) {
        String cachedFragment = null;
        if (url != null) {
            String[] urlSegs = url.split("#");
            if (urlSegs.length > 1) {
                url = urlSegs[0];
                cachedFragment = urlSegs[1];
            }
            String suffix = "__v=mobile&isApp=1&fr=" + FendedexApp.getInstallChannel();

            if (url.indexOf("?") != -1) {
                url += "&" + suffix;
            } else {
                url += "?" + suffix;
            }

            if (cachedFragment != null) {
                url += "#" + cachedFragment;
            }
        }

        return url;
    }

    public static void loadFendedexSchemeUrl(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Class cls = Class.forName("cn.fendedex.zuhao.activity." + host);

            Intent intent = new Intent();
            intent.setClass(activity, cls);

            Set<String> paramNames = uri.getQueryParameterNames();

            // 参数值前缀 "_" 表示整数，"b_" 表示布尔值
            for (String name : paramNames) {
                String val = uri.getQueryParameter(name);
                try {
                    // The value _12 becomes the int 12, b_T becomes true and any other b_ value
                    // becomes false. A value such as _ab fails to parse and falls back to the raw
                    // string.
                    if (val.startsWith("_")) {
                        intent.putExtra(name, Integer.parseInt(val.substring(1)));
                    } else if (val.startsWith("b_")) {
                        String v = val.substring(2);
                        if ("T".equals(v)) {
                            intent.putExtra(name, true);
                        } else {
                            intent.putExtra(name, false);
                        }
                    } else {
                        intent.putExtra(name, val);
                    }
                } catch (Exception e) {
                    intent.putExtra(name, val);
                }
            }

            activity.startActivity(intent);

        } catch (Exception e) {
            Logger.error("UILoader", "loadHuodongUrl", e.getMessage());
        }
    }

}
