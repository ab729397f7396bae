/*
 * Gathers an ad request in three nested parts. AdvAppInfo holds the app id, package name, version,
 * ad type id and ad size. AdvDeviceInfo holds device identifiers, screen size, and OS and hardware
 * strings. AdvNetworkInfo holds the IP address and a connection code. The app and device parts
 * catch and print their own exceptions and keep any fields already filled, while the network part
 * lets exceptions escape.
 */
package cn.fendedex.assistant.http.vo.param.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.base.network.NetworkUtils;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.util.DeviceInfo;

/**
 * Ad request body built in full by the constructor. The app, device and network parts each read
 * from the application context as they are constructed, so FendedexApplication.getInstance() must
 * already be usable.
 */
public class XianguoAdvParam extends BaseParam {

    private AdvAppInfo app_info;

    private AdvDeviceInfo device_info;

    private AdvNetworkInfo network_info;

    /**
     * Builds the app part first, then gives it the ad type id and size, then builds the device and
     * network parts. For example, a width of 640 and a height of 100 become ad_size "640x100",
     * even if the package lookup inside AdvAppInfo failed.
     */
    public XianguoAdvParam(String adTypeId, int width, int height){
        this.app_info = new AdvAppInfo();
        this.app_info.setAdTypeId(adTypeId);
        this.app_info.setAdSize(width, height);
        this.device_info = new AdvDeviceInfo();
        this.network_info = new AdvNetworkInfo();
    }

    public static class AdvNetworkInfo {
        private String ip;
        private int connection_type;


        /**
         * Unlike the app and device parts, this constructor has no try/catch, so a failure here
         * propagates out of the XianguoAdvParam constructor and no object is built.
         */
        public AdvNetworkInfo() {
            Context context = FendedexApplication.getInstance().getApplicationContext();

            DeviceInfo deviceInfo = new DeviceInfo(context);
            this.ip = deviceInfo.getIpAddress();

            // Maps the reported network type to a code: WIFI gives 100, and 2G, 3G and 4G give 2,
            // 3 and 4. Any other string, such as "5G", gives 0.
            switch (NetworkUtils.getNetworkType(context)){
                case "WIFI":
                    this.connection_type = 100;
                    break;
                case "2G":
                    this.connection_type = 2;
                    break;
                case "3G":
                    this.connection_type = 3;
                    break;
                case "4G":
                    this.connection_type = 4;
                    break;
                default:
                    this.connection_type = 0;
            }
        }

    }

    public static class AdvDeviceInfo {
        private String imei;
        private String imsi;
        private String mac;
        private String screen_size;
        private String android_id;
        private String os_version;
        private String vendor;
        private String model;
        private int device_type;
        private int os;


        public AdvDeviceInfo() {
            // If a step throws, fields set before it keep their values and later ones stay at
            // their defaults. For example, a throw from getMac leaves imei and imsi set,
            // screen_size and android_id null, and device_type and os at 0. The exception is
            // printed, not rethrown.
            try {
                Context context = FendedexApplication.getInstance().getApplicationContext();

                DeviceInfo deviceInfo = new DeviceInfo(context);
                this.imei = deviceInfo.getImei();
                this.imsi = deviceInfo.getImsi();
                this.mac = deviceInfo.getMac();
                // A width of 1080 and a height of 1920 give "1080x1920", the same width-x-height
                // form that ad_size uses.
                this.screen_size = deviceInfo.getScreenWidth() + "x" + deviceInfo.getScreenHeight();
                this.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                this.os_version = Build.VERSION.RELEASE;
                this.vendor = Build.MANUFACTURER;
                this.model = Build.MODEL;
                this.device_type = 1;
                this.os = 1;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class AdvAppInfo {

        /**
         * Set only by this initializer; no constructor step or setter changes it.
         */
        private String app_id = "YOUR_APP_ID";

        private String app_version  ;// App应用版本
        private String ad_type_id ;// 广告位置标识Id
        private String ad_size;// 广告尺寸
        private String host_package_name;// 包名

        public AdvAppInfo() {
            try {
                Context context = FendedexApplication.getInstance().getApplicationContext();
                // Flag 0 requests no extra package details; only packageName and versionName are
                // read. If the lookup fails, both stay null.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                this.host_package_name = packageInfo.packageName;
                this.app_version = packageInfo.versionName;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void setAdTypeId(String adTypeId){
            this.ad_type_id = adTypeId;
        }

        public void setAdSize(int width, int height){
            this.ad_size = width + "x" + height;
        }
    }
}
