// Stand-in for Tencent MTA (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Analytics: nothing is sent; the events are kept here in memory, oldest first.
 */
public class StatService {

    /** each event as "id [values]" or "id {key=value}"; pages as "onResume Name" / "onPause Name" */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(Context context) {
        events.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        events.add("onPause " + context.getClass().getSimpleName());
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        events.add(eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        events.add(eventId + " " + properties);
    }
}
