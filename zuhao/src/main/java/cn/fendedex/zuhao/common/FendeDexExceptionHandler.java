/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each uncaught
 * exception into a text report before ending the process. init must be called with a Context to
 * take effect, and it saves the previous default handler. uncaughtException joins the exception
 * text and its stack frames, then httpLog either only logs it or posts it to a crash-log server on
 * a background executor. The process exits after the upload attempt either way.
 */
package cn.fendedex.zuhao.common;

import android.content.Context;
import android.util.Log;

import bolts.Task;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.util.MtaUtil;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FendeDexExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static FendeDexExceptionHandler InsHandler;
    private Context mContext;

    /**
     * Creates the instance lazily on the first call and returns the same one after that.
     */
    public static FendeDexExceptionHandler getInstance() {
        if (InsHandler == null) {
            InsHandler = new FendeDexExceptionHandler();
        }
        return InsHandler;
    }

    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // One string: the exception's toString, then each stack frame on its own line.
        String allErrStr = ex.toString();
        StackTraceElement[] stackErr = ex.getStackTrace();
        for (int i = 0; i < stackErr.length; i++) {
            allErrStr += "\n" + stackErr[i].toString();
        }
        httpLog(allErrStr);
    }

    private void httpLog(final String error) {
        // When the property is off, the report is written to logcat only and the process exits
        // without any network call.
        if(!MtaUtil.getProperty_httpLog()) {
            Log.e("ERROR", error);
            System.exit(0);
        }
        // Runs the upload on the bolts background executor; the finally block logs and exits
        // whether the POST succeeded or threw.
        Task.BACKGROUND_EXECUTOR.execute(() -> {
            int ResponseCode = 0;
            HttpURLConnection conn = null;
            try {
                URL URl = new URL(FendedexApp.serverUrl("http://crashlog.example/debug.php"));
                conn = (HttpURLConnection) URl.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.connect();
                try (DataOutputStream dos = new DataOutputStream(conn.getOutputStream())) {
                    dos.write(error.getBytes());
                    dos.flush();
                }
                // Still 0 in the log if an exception occurred before a response arrived.
                ResponseCode = conn.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                Log.e("httpLog", "ResponseCode: " + ResponseCode + "\n" + error);
                System.exit(0);
            }
        });
    }
}
