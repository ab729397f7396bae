// Stand-in for Umeng share (com.umeng.socialize), which no registry serves.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * The app id and secret (or key) the app sets for each platform.
 */
public class PlatformConfig {

    public static final Map<SHARE_MEDIA, APPIDPlatform> configs = new HashMap<>();

    public static class APPIDPlatform {

        private final String appId;
        private final String appSecret;

        APPIDPlatform(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public String getAppid() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    /** WeChat and its moments */
    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new APPIDPlatform(appId, appSecret));
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new APPIDPlatform(appId, appSecret));
    }

    /** QQ and QZone */
    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new APPIDPlatform(appId, appKey));
        configs.put(SHARE_MEDIA.QZONE, new APPIDPlatform(appId, appKey));
    }
}
