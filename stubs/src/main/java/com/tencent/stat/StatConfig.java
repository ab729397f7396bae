// Stand-in for Tencent MTA (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Analytics settings: no settings arrive from the MTA console here, so each custom property is the
 * caller's default, unless a run puts the console's value in customProperties.
 */
public class StatConfig {

    /** the custom properties the MTA console would send, by key; empty here */
    public static final Map<String, String> customProperties = new ConcurrentHashMap<>();

    public static String getCustomProperty(String key, String def) {
        return customProperties.getOrDefault(key, def);
    }

    /** native crash reports are not collected here */
    public static void initNativeCrashReport(Context context, String tombstonesDir) {
    }
}
