package cn.fendedex.assistant;

import cn.fendedex.assistant.common.FendedexApplication;

/**
 * The app as the tests run it: against the stand-in server, with the native library dir a device
 * always has (Fresco reads it; Robolectric leaves it null).
 */
public class TestFendedexApplication extends FendedexApplication {

    @Override
    public void onCreate() {
        StandIn.server();
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        super.onCreate();
    }
}
