/*
 * Fills each new instance with client details: OS name, a device summary, package and version,
 * Android ID, install channel and IP area. Each value is looked up once and cached in a static
 * field, and later instances copy the cached value. A cache that is still null is fetched again
 * for the next instance.
 */
package cn.fendedex.base.http.base;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.BaseAppPrefs;
import cn.fendedex.base.util.DeviceInfo;
import cn.fendedex.base.util.DeviceUtil;

public class ClientParam {
    //客户端类型
    private String os;
    //其他信息
    private String ex;
    //包名
    private String pkg_name;
    //	客户端版本名
    private String ve_name;
    //	客户端版本码
    private int ve_code;
    //	安卓ID
    private String si;
    //	安装渠道
    private String ai;
    //	ip区域
    private String ip_area;

    private static String exInfo;
    private static PackageInfo veInfo;
    private static String ANDROID_ID;
    private static String AI;
    public static String IP_AREA;

    public ClientParam() {
        init();
    }

    private void init(){
        this.os = "android";
        // One try covers every lookup, so a failure skips the rest. For example, if getPackageInfo
        // throws, the version fields, si, ai and ip_area all stay unset for this instance.
        try {
            if (exInfo == null){
                DeviceInfo deviceInfo = new DeviceInfo(FendedexApp.getContext());
                String imei = deviceInfo.getImei();
                String imsi = deviceInfo.getImsi();
                String net = deviceInfo.getNetType();
                String mac = deviceInfo.getMac();
                boolean isRoot = DeviceUtil.isRoot();

                // Builds pipe-separated key:value pairs such as
                // "brand:X|manufacturer:Y|model:Z|os_v:13|imei:…|imsi:…|net:…|mac:…|root:false".
                StringBuilder inDeviceStr = new StringBuilder();
                inDeviceStr.append("brand:" + Build.BRAND).append("|");
                inDeviceStr.append("manufacturer:" + Build.MANUFACTURER).append("|");
                inDeviceStr.append("model:" + Build.MODEL).append("|");
                inDeviceStr.append("os_v:" + Build.VERSION.RELEASE).append("|");
                inDeviceStr.append("imei:" + imei).append("|");
                inDeviceStr.append("imsi:" + imsi).append("|");
                inDeviceStr.append("net:" + net).append("|");
                inDeviceStr.append("mac:" + mac).append("|");
                inDeviceStr.append("root:" + isRoot);
                exInfo = inDeviceStr.toString();
            }
            this.ex = exInfo;

            if (veInfo == null){
                veInfo = FendedexApp.getContext().getPackageManager().getPackageInfo(FendedexApp.getContext().getPackageName(), 0);
            }
            this.pkg_name = veInfo.packageName;
            this.ve_name = veInfo.versionName;
            this.ve_code = veInfo.versionCode;

            // Settings can return null, which leaves the cache empty so the lookup is retried for
            // the next instance.
            if (ANDROID_ID == null){
                ANDROID_ID = Settings.Secure.getString(FendedexApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            this.si = ANDROID_ID;

            if (AI == null){
                AI = FendedexApp.getInstallChannel();
            }
            this.ai = AI;

            // IP_AREA is public and cached like the rest. Once set, even to the empty default, the
            // preference is not read again unless IP_AREA is reset to null.
            if (IP_AREA == null){
                IP_AREA = BaseAppPrefs.getValueString("network.ip.area", "");
            }
            this.ip_area = IP_AREA;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
