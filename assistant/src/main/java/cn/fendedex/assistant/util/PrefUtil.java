/*
 * Wraps one private SharedPreferences file for int and boolean reads and writes; each getInstance
 * call makes a new wrapper over the named file, "app_prefs" by default. Reads return the given
 * default when the key is missing, and writes go through apply(), which saves to disk
 * asynchronously.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file of the app ("app_prefs" unless named).
 */
public class PrefUtil {

    private final SharedPreferences prefs;

    private PrefUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefUtil getInstance(Context context) {
        return getInstance(context, "app_prefs");
    }

    public static PrefUtil getInstance(Context context, String file) {
        return new PrefUtil(context.getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
