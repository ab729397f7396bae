package cn.fendedex.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;

/**
 * Opens pages: web pages in the app's browser screen (the URL marked as the app's), the
 * customer-service pages, what a push or the game SDK hands over, and the app's own screens by
 * "fendedex://" links, whose host names the screen under the activity package
 * ("fendedex://game.SubscribeActivity?user=_1"; a value that starts with "_" is an int extra).
 */
public class WebPageLauncher {

    private static final String SCREEN_PACKAGE = "cn.fendedex.assistant.activity.";
    private static final String SCHEME = "fendedex";

    public static void open(Context context, String url) {
        open(context, url, "");
    }

    public static void open(Context context, String url, String title) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (url.startsWith(SCHEME + "://")) {
            openUri(context, Uri.parse(url));
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", title);
        openScreen(context, "BaseWebActivity", extras);
    }

    /** a link of the app: its own screen for "fendedex://", else the web page */
    public static void openUri(Context context, Uri uri) {
        if (!SCHEME.equals(uri.getScheme())) {
            open(context, uri.toString(), "");
            return;
        }
        Bundle extras = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (value.matches("_-?\\d+")) {
                try {
                    extras.putInt(key, Integer.parseInt(value.substring(1)));
                } catch (NumberFormatException e) {
                    extras.putString(key, value);
                }
            } else {
                extras.putString(key, value);
            }
        }
        if ("/sell_order".equals(uri.getPath())) {
            // the sold orders, as the running main screen reads them
            extras.putInt("sell_order", 1);
            openScreen(context, "MainActivity", extras);
            return;
        }
        openScreen(context, uri.getHost(), extras);
    }

    /** a push notification was opened: the message center shows it */
    public static void openNotificationPage(Activity activity) {
        openScreen(activity, "message.MessageCenterActivity", new Bundle());
    }

    /**
     * What the game SDK hands over: its member (uid, token), who is logged in here from then on,
     * and the game (gameId, gameName, channelId) whose page opens at the tab of the type.
     */
    public static void openSdkIntent(Activity activity, Intent sdkIntent) {
        String uid = sdkIntent.getStringExtra("uid");
        String token = sdkIntent.getStringExtra("token");
        if (StringUtil.isValidId(uid) && StringUtil.isNotEmpty(token) && !uid.equals(UserSession.getUserId())) {
            MemberInfo member = new MemberInfo();
            member.setUid(Integer.parseInt(uid));
            member.setToken(token);
            UserSession.saveMemberInfo(member);
            new MemberSession(null).setLoggedIn(true);
        }
        Bundle extras = new Bundle();
        extras.putString("gameId", String.valueOf(sdkIntent.getIntExtra("gameId", 0)));
        extras.putString("gameName", sdkIntent.getStringExtra("gameName"));
        extras.putString("channelId", String.valueOf(sdkIntent.getIntExtra("channelId", 0)));
        extras.putInt("type", sdkIntent.getIntExtra("type", 0));
        openScreen(activity, "product.GameInfoActivity", extras);
    }

    /** the URL as the app loads it: marked as the app's and its install channel, anchor kept */
    public static String generateUrl(String url) {
        String anchor = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            anchor = url.substring(hash);
            url = url.substring(0, hash);
        }
        String suffix = "__v=mobile&isApp=1&fr=" + FendedexApp.getInstallChannel();
        return url + (url.contains("?") ? "&" : "?") + suffix + anchor;
    }

    public static void openCustomerService(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("url", customerServiceUrl());
        extras.putString("title", activity.getString(R.string.lianxikefu));
        openScreen(activity, "FendedexWebKefuActivity", extras);
    }

    /** the customer service of an order; chatting false shows the finished chat's record */
    public static void openOrderCustomerService(Activity activity, String orderId, String productName,
                                                boolean chatting) {
        String url = customerServiceUrl();
        url += (url.contains("?") ? "&" : "?") + "order_id=" + Uri.encode(orderId)
                + "&product_name=" + Uri.encode(productName) + "&chat=" + (chatting ? 1 : 0);
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", activity.getString(R.string.lianxikefu));
        openScreen(activity, "FendedexWebKefuActivity", extras);
    }

    public static void openHelpPage(Activity activity) {
        open(activity, UserSession.getWebBaseUrl() + "public/help.html", activity.getString(R.string.help));
    }

    /** how selling works, as the backend's settings link it */
    public static void openNewbieGuide(Activity activity) {
        String url = UserSession.getAppConfig().sell_process_guide_url;
        if (StringUtil.isEmpty(url)) {
            url = UserSession.getWebBaseUrl() + "public/help_sell_process.html";
        }
        open(activity, url, activity.getString(R.string.help));
    }

    private static String customerServiceUrl() {
        KefuEnter kefu = UserSession.getKefuEnter();
        if (kefu != null && StringUtil.isNotEmpty(kefu.getLink())) {
            return kefu.getLink();
        }
        return UserSession.getWebBaseUrl() + "kefu/index.html";
    }

    /** the screen named under the activity package, with the extras */
    private static void openScreen(Context context, String screen, Bundle extras) {
        try {
            Intent intent = new Intent(context, Class.forName(SCREEN_PACKAGE + screen));
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger.error("WebPageLauncher", "openScreen", "no screen " + screen);
        }
    }
}
