package cn.fendedex.assistant;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Umeng analytics as the tests run it: its jar is built for Android only (its classes carry no
 * stack map frames, so a desktop JVM refuses them), so a screen's page counts go nowhere here.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
