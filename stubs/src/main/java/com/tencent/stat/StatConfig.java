// Stand-in for Tencent MTA (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.content.Context;

/**
 * Analytics settings: no settings arrive from the MTA console here, so each custom property is the
 * caller's default.
 */
public class StatConfig {

    public static String getCustomProperty(String key, String def) {
        return def;
    }

    /** native crash reports are not collected here */
    public static void initNativeCrashReport(Context context, String tombstonesDir) {
    }
}
