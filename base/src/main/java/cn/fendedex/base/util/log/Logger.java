/*
 * Writes Android log lines whose tag is the class and method joined by a dot; debug and info are
 * dropped unless FendedexApp.SHOW_LOG is set, while warn and error always log.
 */
package cn.fendedex.base.util.log;

import android.util.Log;

import cn.fendedex.base.FendedexApp;

/**
 * Log lines tagged "class.method"; debug and info only when FendedexApp.SHOW_LOG is on.
 */
public class Logger {

    public static void debug(String cls, String method, String msg) {
        if (FendedexApp.SHOW_LOG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(cls + "." + method, String.valueOf(msg));
        }
    }

    public static void info(String cls, String method, String msg) {
        if (FendedexApp.SHOW_LOG) {
            Log.i(cls + "." + method, String.valueOf(msg));
        }
    }

    public static void warn(String cls, String method, String msg, Throwable t) {
        Log.w(cls + "." + method, String.valueOf(msg), t);
    }

    public static void error(String cls, String method, String msg) {
        Log.e(cls + "." + method, String.valueOf(msg));
    }

    public static void error(String cls, String method, String msg, Throwable t) {
        Log.e(cls + "." + method, String.valueOf(msg), t);
    }

    /**
     * 打印一次接口请求和响应
     */
    public static void printJson(String request, String response) {
        // Both lines go through debug, so they appear only when SHOW_LOG is on.
        debug("Http", "request", request);
        debug("Http", "response", response);
    }
}
