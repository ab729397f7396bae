package cn.fendedex.assistant;

import java.util.concurrent.ThreadPoolExecutor;

import bolts.Task;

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

    /**
     * Robolectric ends the test here: the requests still under way answer now, inside this test,
     * and not on the next test's main looper.
     */
    @Override
    public void onTerminate() {
        ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        // an answer may start another request: done when nothing runs after the looper has idled
        do {
            StandIn.waitFor(() -> idle(background) || System.currentTimeMillis() > end);
        } while (!idle(background) && System.currentTimeMillis() < end);
        super.onTerminate();
    }

    private static boolean idle(ThreadPoolExecutor executor) {
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }
}
