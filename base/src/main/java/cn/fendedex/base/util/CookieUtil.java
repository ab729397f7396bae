/*
 * Controls the WebView cookie store: it wipes all cookies, writes an encoded user_sid session
 * cookie, and adds cookies that mark the app and the device. Each method sets up CookieSyncManager
 * and CookieManager itself, so no call order is needed, and each method catches its own
 * exceptions.
 */
package cn.fendedex.base.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.codec.XDES;
import cn.fendedex.base.util.log.Logger;

public class CookieUtil {

    public static void clearCookie() {
        try {
            CookieSyncManager.createInstance(FendedexApp.getContext());
            CookieManager cookieManager = CookieManager.getInstance();

            if (Build.VERSION.SDK_INT >= 21)
                cookieManager.removeAllCookies(null);
            else
                cookieManager.removeAllCookie();
        } catch (Exception e) {
            Logger.error("CookieUtil", "emptyCookie", e.getMessage());
        }
    }

    /**
     * cookie写入token
     * @param token
     */
    public static void setCookieToken(String token) {
        try {
            String appKey = "YOUR_COOKIE_KEY";
            String ua = null;
            if (Build.VERSION.SDK_INT >= 17) {
                ua = FendedexApp.getWebUserAgent();
            }
            if(ua == null) {
                ua = appKey;
            }
            // The token is first encoded with XDES.encode, given the WebView user agent on API 17+
            // or appKey when none is available, and the result is then wrapped in quotes as the
            // user_sid value.
            token = XDES.encode(token, ua);

            CookieSyncManager.createInstance(FendedexApp.getContext());
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            String cookie = "user_sid=\"" + token + "\";";
            mCookieManager.setCookie(".cookie-host.example", cookie);
            Logger.info("CookieUtil", "cookie", "user_sid set");
            // On API 21+ cookies are written to storage with flush(); older versions use the
            // CookieSyncManager created above.
            if (Build.VERSION.SDK_INT >= 21)
                mCookieManager.flush();
            else
                CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cookie写入是否是app标示
     */
    public static void setCookieIsApp() {
        try {

            CookieSyncManager.createInstance(FendedexApp.getContext());
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            mCookieManager.setCookie(".cookie-host.example", "_isApp=1");
            // Each setCookie call stores one name=value pair, so _isApp and did are set
            // separately.
            mCookieManager.setCookie(".cookie-host.example", "did=" + FendedexApp.getAndroidId());

            if (Build.VERSION.SDK_INT >= 21)
                mCookieManager.flush();
            else
                CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
