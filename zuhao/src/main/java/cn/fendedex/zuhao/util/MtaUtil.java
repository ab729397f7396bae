/*
 * Wraps the StatConfig and StatService analytics calls: it reads remote custom properties, each
 * with a fallback default, and reports custom events against the application context.
 */
package cn.fendedex.zuhao.util;

import android.text.TextUtils;

import cn.fendedex.base.FendedexApp;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class MtaUtil {

    //配置项的key
    public static final String KEY_HTTP_LOG="httpLog";

    public static final String KEY_HOME_TAB_TYPE="homeTabType";

    public static final String KEY_WEB_EMBED_WORD="webEmbedWord";




    //管理器的配置项获取方法

    public static boolean getProperty_httpLog() {
        // True only when the property trims to "1". The default is "0".
        return StatConfig.getCustomProperty(KEY_HTTP_LOG, "0").trim().equals("1");
    }

    public static boolean getProperty_homeTabType_embed() {
        // The default is "embed", so this stays true unless the property is set to something else.
        return StatConfig.getCustomProperty(KEY_HOME_TAB_TYPE, "embed").trim().equals("embed");
    }

    public static List<String> getProperty_webEmbed() {
        // The split does not trim, so entries keep their spaces, such as " /allGames ".
        // Arrays.asList returns a fixed-size list.
        String[] arr = StatConfig.getCustomProperty(KEY_WEB_EMBED_WORD, " /allGames , /vip/ , /cdk ").split(",");
        return Arrays.asList(arr);
    }




    //统计方法

    public static void track(String event_id) {
        StatService.trackCustomEvent(FendedexApp.getContext(), event_id, "");
    }

    public static void track(String event_id, String key,String val) {
        // If either the key or the value is empty, the event is not sent at all.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) return;

        Properties properties=new Properties();
        properties.setProperty(key, val);
        StatService.trackCustomKVEvent(FendedexApp.getContext(), event_id, properties);
    }





}
