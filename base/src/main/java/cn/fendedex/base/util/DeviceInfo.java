/*
 * Reads device, network and screen facts from Android system services for one Context. The
 * constructor fetches the connectivity, Wi-Fi and window managers; the telephony manager is looked
 * up lazily by the first IMEI, IMSI or SIM-state call and then kept. Most getters catch exceptions
 * and return a fixed fallback instead: an empty string, 0, or "UNKNOWN".
 */
package cn.fendedex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {

    /**
     * Kept so the telephony manager can be fetched later from the same context.
     */
    private Context context;
    private ConnectivityManager connectivityMgr;
    private TelephonyManager telephonyMgr;
    private WifiManager wifiMgr;
    private WindowManager windowMgr;

    public DeviceInfo(Context context) {
        this.context = context;
        connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    public String getImei() {
        String imei = "";
        try {
            if (null == telephonyMgr)
                telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when phone-state permission is missing,
            // is dropped and "" is returned; getImsi does the same with getSubscriberId.
            imei = telephonyMgr.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }

    public String getImsi() {
        String ret = "";
        try {
            if (null == telephonyMgr)
                telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = telephonyMgr.getSubscriberId();
        } catch (Exception e) {
        }
        return ret;
    }

    public int getSimState() {
        try {
            if (null == telephonyMgr)
                telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyMgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is TelephonyManager.SIM_STATE_UNKNOWN, so a failed lookup reads as an unknown SIM
        // state.
        return 0;
    }

    public String getMac() {
        String mac = "";
        try {
            // The result stays "" when Wi-Fi gives no connection info; otherwise whatever
            // getMacAddress returns is passed through.
            WifiInfo info = wifiMgr.getConnectionInfo();
            if (null != info) {
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getNetType() {
        String ret = "UNKNOWN";
        try {
            NetworkInfo activeNetInfo = connectivityMgr.getActiveNetworkInfo();
            if (null != activeNetInfo) {
                // getTypeName gives names such as "WIFI" or "MOBILE"; with no active network the
                // result stays "UNKNOWN".
                ret = activeNetInfo.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getScreenHeight() {
        // Each screen getter fills a fresh DisplayMetrics from the default display, so values
        // reflect the display at call time and are not cached.
        DisplayMetrics dm = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * density is the dp-to-pixel scale, e.g. 2.0 means 100dp spans 200 pixels.
     */
    public float getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * The device's first IPv4 address that is not the loopback, "" when there is none.
     */
    public String getIpAddress() {
        try {
            // Interfaces and addresses are scanned in the order the platform lists them, so with
            // several networks up the result depends on that order; IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when enumerating interfaces throws.
        return "";
    }

}
