/*
 * Wraps a SharedPreferences store with typed get and set calls. Each getInstance call builds a new
 * wrapper around either the app's default preferences or a named private file. Every setter writes
 * one key with commit, which blocks until the write finishes, and its success result is ignored.
 */
package cn.fendedex.zuhao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePreferenceUtil {
    private SharedPreferences sp;

    public void setSp(SharedPreferences sp) {
        this.sp = sp;
    }

    private SharePreferenceUtil() {
    }

    public static SharePreferenceUtil getInstance(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharePreferenceUtil spu = new SharePreferenceUtil();
        spu.setSp(sp);
        return spu;
    }

    /**
     * prefFileNmae selects the file, and MODE_PRIVATE limits it to this app. Wrappers made with
     * the same name share the same data.
     */
    public static SharePreferenceUtil getInstance(Context context, String prefFileNmae) {
        SharedPreferences sp = context.getSharedPreferences(prefFileNmae, Context
                .MODE_PRIVATE);
        SharePreferenceUtil spu = new SharePreferenceUtil();
        spu.setSp(sp);
        return spu;
    }

    public boolean hasKey(String key) {
        return sp.contains(key);
    }

    /**
     * Each getter throws ClassCastException if the key holds a value of another type, so a key
     * must be read with the same type it was written with.
     */
    public String getString(String key, String defaultVal) {
        return sp.getString(key, defaultVal);
    }

    public void setString(String key, String val) {
        sp.edit().putString(key, val).commit();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return sp.getBoolean(key, defaultVal);
    }

    public void setBoolean(String key, boolean val) {
        sp.edit().putBoolean(key, val).commit();
    }

    public void setInt(String key, int val) {
        sp.edit().putInt(key, val).commit();
    }

    public int getInt(String key, int defaultVal) {
        return sp.getInt(key, defaultVal);
    }

    public void setFloat(String key, float val) {
        sp.edit().putFloat(key, val).commit();
    }

    public float getFloat(String key, float defaultVal) {
        return sp.getFloat(key, defaultVal);
    }

    public void setLong(String key, long val) {
        sp.edit().putLong(key, val).commit();
    }

    public long getLong(String key, long defaultVal) {
        return sp.getLong(key, defaultVal);
    }

}
