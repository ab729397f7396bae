package cn.fendedex.assistant;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.stat.StatService;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;

/**
 * App-wide helpers of the screens: toasts (from any thread), dp to px, custom statistics events,
 * the login state and the app's feature switches.
 */
public class AppUtil {

    /** the shop the goods lists are narrowed to; cleared when a game's page is built again */
    private static int sellerUid;

    public static void showToast(String msg) {
        FendedexApp.toast(msg);
    }

    public static void showToast(int resId) {
        FendedexApp.toast(FendedexApplication.getContext().getString(resId));
    }

    public static int dpToPx(int dp) {
        return FendedexApp.dipToPx(dp);
    }

    /** a custom event with its details ("banner_close", page) for the statistics */
    public static void trackEvent(String event, String... details) {
        StatService.trackCustomEvent(FendedexApplication.getContext(), event, details);
    }

    public static boolean isLoggedIn() {
        return UserSession.getUid() > 0;
    }

    /**
     * True when a member is logged in; else, like a refused token, the token-expired broadcast
     * sends the user to log in.
     */
    public static boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        Context context = FendedexApplication.getContext();
        context.sendBroadcast(new Intent(BaseActionConst.ACTION_TOKEN_EXPIRE));
        return false;
    }

    public static int getSellerUid() {
        return sellerUid;
    }

    public static void reset() {
        sellerUid = 0;
    }

    public static boolean isShareEnabled() {
        return true;
    }

    public static boolean isThirdPartyLoginEnabled() {
        return true;
    }

    public static boolean isShowLogo() {
        return true;
    }

    public static boolean isExtraGuideEnabled() {
        return false;
    }

    /** whether this device has the settings screen that grants usage access */
    public static boolean isUsageAccessSupported() {
        Context context = FendedexApplication.getContext();
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .resolveActivity(context.getPackageManager()) != null;
    }
}
