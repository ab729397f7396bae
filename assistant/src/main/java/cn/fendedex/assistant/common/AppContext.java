package cn.fendedex.assistant.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * App-wide state: the application context and a main-thread handler (set by FendedexApplication),
 * the activity in front (set by the screens as they resume, null once the main screen is gone) and
 * whether the main screen should switch tabs when it shows again.
 */
public class AppContext {

    public static Context context;

    public static Handler handler;

    public static Activity currentActivity;

    public static boolean pendingTabSwitch;
}
