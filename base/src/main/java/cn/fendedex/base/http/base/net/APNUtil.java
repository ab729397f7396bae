/*
 * Classifies the current data connection and reads its proxy settings. getMProxyType sorts the
 * active network into one of the PROXYTYPE constants using the Wi-Fi type, the prefix of the
 * network's extra info, or whether a proxy host is set. getApnName turns that type into a name,
 * falling back to the preferred APN record, and needSetProxy uses the type to skip Wi-Fi. The
 * proxy host and port helpers use the system proxy on newer API levels and the preferred-APN
 * content provider on older ones, and the last helpers report plain connectivity.
 */
package cn.fendedex.base.http.base.net;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.fendedex.base.util.log.Logger;

/**
 * apn 资源类
 */
public class APNUtil {

    /**
     * Tag for this class's Logger calls.
     */
    private static final String CLASS_NAME = "APNUtil";

    /**
     * 无网络
     */
    public static final byte APNTYPE_NONE = 0x00;

    public static final String APN_NAME_NONE = "none";
    /**
     * CMNET 接入点。 直接使用 itnernet 连接接入点，不经过 wap。
     */
    public static final byte APNTYPE_CMNET = 0x01;
    /**
     * CMWAP 接入点。 使用 wap 技术接入移动互联网
     */
    public static final byte APNTYPE_CMWAP = 0x02;
    /**
     * WIFI 接入点。 使用 wifi 技术接入移动互联网
     */
    public static final byte APNTYPE_WIFI = 0x03;



    /**
     * UNINET 接入点。 使用联通无线数据接入点，不经过 wap 网关
     */
    public static final byte APNTYPE_UNINET = 0x04;
    /**
     * UNIWAP 接入点。 使用联通无线 WAP 数据接入点，通过 wap 网关
     */
    public static final byte APNTYPE_UNIWAP = 0x05;
    /**
     * net 接入点。联通手机卡使用,直接使用 itnernet 连接接入点，不经过 wap
     */
    public static final byte APNTYPE_NET = 0x06;
    /**
     * wap 接入点。 使用 wap 技术接入移动互联网
     */
    public static final byte APNTYPE_WAP = 0x07;

    /**
     * 电信 net 接入点
     */
    public static final byte APNTYPE_CTNET = 0x08;

    /**
     * 电信 wap 接入点
     */
    public static final byte APNTYPE_CTWAP = 0x09;




    public static final String APN_NAME_CMWAP = "cmwap";
    public static final String APN_NAME_CMNET = "cmnet";
    public static final String APN_NAME_UNINET = "uninet";
    public static final String APN_NAME_UNIWAP = "uniwap";
    public static final String APN_NAME_WIFI = "wifi";
    public static final String APN_NAME_NET = "net";
    public static final String APN_NAME_WAP = "wap";
    public static final String APN_NAME_CTNET = "ctnet";
    public static final String APN_NAME_CTWAP = "ctwap";
    public static final String APN_NAME_3GNET = "3gnet";
    public static final String APN_NAME_3GWAP = "3gwap";



    /**
     * Each type is its own bit, from 1 up to 2048. The code here compares them with == and returns
     * only one at a time.
     */
    public static final int PROXYTYPE_CMWAP = 1;
    public static final int PROXYTYPE_WIFI = 1 << 1;
    public static final int PROXYTYPE_CMNET = 1 << 2;
    public static final int PROXYTYPE_UNINET = 1 << 3;
    public static final int PROXYTYPE_UNIWAP = 1 << 4;
    public static final int PROXYTYPE_NET = 1 << 5;
    public static final int PROXYTYPE_WAP = 1 << 6;
    public static final int PROXYTYPE_DEFAULT = 1 << 7;
    public static final int PROXYTYPE_CTNET = 1 << 8;
    public static final int PROXYTYPE_CTWAP = 1 << 9;
    public static final int PROXYTYPE_3GWAP = 1 << 10;
    public static final int PROXYTYPE_3GNET = 1 << 11;


    /**
     * Content URI of the preferred APN row, queried by getApn and, on older releases, by the proxy
     * host and port helpers.
     */
    private static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");


    public APNUtil() {
    }


    /**
     * Every value getMProxyType returns has a branch here except PROXYTYPE_DEFAULT, which falls
     * through. With no active network, the name comes from the preferred APN, or "none" if that
     * lookup gives nothing. A mobile link whose extra info starts with "internet" is typed as
     * Wi-Fi and so reported as "wifi".
     */
    public static String getApnName(Context context) {
        int type = getMProxyType(context);

        if (type == PROXYTYPE_WIFI) {
            return APNUtil.APN_NAME_WIFI;
        }else if (type == PROXYTYPE_CMWAP) {
            return APNUtil.APN_NAME_CMWAP;
        }else if (type == PROXYTYPE_CMNET) {
            return APNUtil.APN_NAME_CMNET;
        }else if (type == PROXYTYPE_UNIWAP) {
            return APNUtil.APN_NAME_UNIWAP;
        }else if (type == PROXYTYPE_UNINET) {
            return APNUtil.APN_NAME_UNINET;
        }else if (type == PROXYTYPE_WAP) {
            return APNUtil.APN_NAME_WAP;
        }else if (type == PROXYTYPE_NET) {
            return APNUtil.APN_NAME_NET;
        }else if (type == PROXYTYPE_CTWAP) {
            return APNUtil.APN_NAME_CTWAP;
        }else if (type == PROXYTYPE_CTNET) {
            return APNUtil.APN_NAME_CTNET;
        }else if (type == PROXYTYPE_3GNET) {
            return APNUtil.APN_NAME_3GNET;
        }else if (type == PROXYTYPE_3GWAP) {
            return APNUtil.APN_NAME_3GWAP;
        }

        String apnName = getApn(context);
        if (apnName!=null && apnName.length() > 0) {
            return apnName;
        }

        return APNUtil.APN_NAME_NONE;
    }


    /**
     * Returns null when the query is refused with SecurityException, gives no cursor, or finds no
     * row. Otherwise returns the apn column of the first row.
     */
    public static String getApn(Context context) {
        String apnName = null;

        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }

        // On an empty cursor isAfterLast is true, so no column is read.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            apnName = cursor.getString(cursor.getColumnIndex(APN_PROP_APN));
        }
        cursor.close();

        return apnName;
    }

    public static final String APN_PROP_PROXY = "proxy";
    public static final String APN_PROP_PORT = "port";
    public static final String APN_PROP_APN = "apn";


    public static String getApnProxyIP(Context context) {
        // From API 17 the framework's default proxy host is used. Below that, the proxy column of
        // the preferred APN is used, and null is returned when there is no row.
        if(Build.VERSION.SDK_INT >= 17){
            return Proxy.getDefaultHost();
        }
        Cursor cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String proxy = null;
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            proxy = cursor.getString(cursor.getColumnIndex(APN_PROP_PROXY));
        }
        cursor.close();
        return proxy;
    }


    public static String getApnPort(Context context) {
        String port = null;
        // Up to API 16 the port column is read as text. From 17 the default proxy port is used and
        // only a positive one is kept, so 8080 gives "8080" and -1 (no proxy) gives null.
        if ( Build.VERSION.SDK_INT <= 16) {
            Cursor cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                port = cursor.getString(cursor.getColumnIndex(APN_PROP_PORT));
            }
            cursor.close();
        } else {
            int defaultPort = Proxy.getDefaultPort();
            if ( defaultPort> 0){
                port = String.valueOf(defaultPort);
            }
        }

        return port;
    }


    public static int getApnPortInt(Context context) {
        // Stays -1 when there is no cursor or row. From API 17 the default proxy port is returned
        // as it is, which can itself be -1.
        int port = -1;
        if ( Build.VERSION.SDK_INT <= 16) {
            Cursor cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
            if (cursor == null) {
                return -1;
            }

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                port = cursor.getInt(cursor.getColumnIndex(APN_PROP_PORT));
            }
            cursor.close();
        } else {
            port = Proxy.getDefaultPort();
        }

        return port;
    }



    //是否需要设置代理
    public static boolean needSetProxy(Context context) {
        // Wi-Fi never needs a proxy, and that includes links typed as Wi-Fi through the "internet"
        // prefix. Other types need one exactly when a proxy host is set.
        int type = getMProxyType(context);
        if (type == PROXYTYPE_WIFI )
            return false;
        return hasProxy(context);
    }


    public static boolean hasProxy(Context context) {
        // Any non-empty host counts as a proxy; the value is not checked further.
        String p = getApnProxyIP(context);
        if (p!=null && p.length() > 0) {
            Logger.debug(CLASS_NAME, "hasProxy", "当前网络接入点需要代理:" + p);
            return true;
        }
        return false;
    }


    public static int getMProxyType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives PROXYTYPE_DEFAULT before any extra info is read.
            if (activeNetworkInfo == null) {
                return APNUtil.PROXYTYPE_DEFAULT;
            }
            // The type name is compared case-insensitively, so Wi-Fi returns before the extra info
            // is looked at.
            if (activeNetworkInfo.getTypeName().toUpperCase().equals("WIFI")) {
                return APNUtil.PROXYTYPE_WIFI;
            }
            // A mobile link without extra info also gives PROXYTYPE_DEFAULT.
            String extraInfo = activeNetworkInfo.getExtraInfo();
            if (extraInfo == null)
                return APNUtil.PROXYTYPE_DEFAULT;
            // Lower-cased so the prefixes below match whatever case the APN name uses.
            extraInfo = extraInfo.toLowerCase();
            Log.d("APNUtil","extraInfo:"+extraInfo);
            if (extraInfo.startsWith("cmwap")) {
                return APNUtil.PROXYTYPE_CMWAP;
            } else if (extraInfo.startsWith("cmnet")|| extraInfo.startsWith("epc.tmobile.com")) {
                return APNUtil.PROXYTYPE_CMNET;
            } else if (extraInfo.startsWith("uniwap")) {
                return PROXYTYPE_UNIWAP;
            } else if (extraInfo.startsWith("uninet")) {
                return PROXYTYPE_UNINET;
            } else if (extraInfo.startsWith("3gwap")) {
                return PROXYTYPE_3GWAP;
            } else if (extraInfo.startsWith("3gnet")) {
                return PROXYTYPE_3GNET;
            } else if (extraInfo.startsWith("ctwap")) {
                return PROXYTYPE_CTWAP;
            } else if (extraInfo.startsWith("ctnet")) {
                return PROXYTYPE_CTNET;
            } else if (extraInfo.startsWith("wap")) {
                return APNUtil.PROXYTYPE_WAP;
            } else if (extraInfo.startsWith("internet")) {
                return APNUtil.PROXYTYPE_WIFI;
            } else if (extraInfo.startsWith("net")) {
                return APNUtil.PROXYTYPE_NET;
            } else if (extraInfo.startsWith("#777")) {
                // 有代理按 wap 处理，否则按 net 处理
                String p = APNUtil.getApnProxyIP(context);
                if (p!=null && p.length() > 0) {
                    return APNUtil.PROXYTYPE_CTWAP;
                } else {
                    return APNUtil.PROXYTYPE_CTNET;
                }
            }
        } catch (Exception e) {
            Logger.warn(CLASS_NAME, "getMProxyType", "", e);
        }

        // Reached for unmatched extra info or a caught exception. Returns WAP if a proxy host is
        // set, otherwise NET: extra info "abc" with no proxy gives PROXYTYPE_NET.
        if (hasProxy(context)) {
            return APNUtil.PROXYTYPE_WAP;
        }
        return APNUtil.PROXYTYPE_NET;
    }


    /**
     * 获取网络类型
     *
     * @return 当前网络类型名，无网络时为 MOBILE
     */
    public static String getNetWorkName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // Returns the framework type name as given, such as "WIFI" or "MOBILE".
            return activeNetworkInfo.getTypeName();
        } else {
            return "MOBILE";
        }
    }

    /**
     * 判断网络是否可用
     *
     * @return true:有网络可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        // Only CONNECTED counts; a network that is still CONNECTING gives false.
        return activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * 判断WIFI网络可用
     *
     * @return true:wifi可用
     */
    public static boolean isWifiNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the Wi-Fi network itself, whether or not it is active. A device that reports no
        // Wi-Fi info gives false.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = wifiInfo != null ? wifiInfo.getState() : null;
        if (state != null) {
            if (NetworkInfo.State.CONNECTED == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前网络是否可用
     *
     * @return 当前网络（WIFI、GPRS、3G）可用
     */
    public static boolean isActiveNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // Uses isAvailable rather than the connected state, so this can be true while
            // isNetworkAvailable is still false.
            return activeNetworkInfo.isAvailable();
        }else {
            return false;
        }
    }

}
