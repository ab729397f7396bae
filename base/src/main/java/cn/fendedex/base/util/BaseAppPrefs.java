package cn.fendedex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fendedex.base.FendedexApp;

/**
 * Static wrapper around the "fendedex" SharedPreferences file; setters write with commit() and
 * return whether the write succeeded.
 */
public class BaseAppPrefs {

	protected static SharedPreferences prefs = null;
    static{
        init();
    }
    /**
     * Runs from the static initializer and again from FendedexApp.init, so prefs follows the
     * context that init is given.
     */
    public static void init(){
        if(FendedexApp.getContext() != null){
            prefs = FendedexApp.getContext().getSharedPreferences("fendedex", Context.MODE_APPEND);
        }
    }

	/**
	 * 存入字符串
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public static synchronized boolean setValueString(String key, String value) {
		// A null value is refused rather than stored, so a key cannot be cleared this way; use
		// removeKey.
		if (null == value) {
			return false;
		}
		// commit() writes on the calling thread; synchronized keeps the setters from interleaving
		// with each other.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		return edit.commit();
	}

	/**
	 * 获取字符串
	 * 
	 * @param key
	 * @return
	 */
	public static String getValueString(String key) {
		return getValueString(key, null);
	}

	/**
	 * 获取字符串
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getValueString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * 保存Long类型值
	 * 
	 * @param key
	 * @param value
	 * @return 是否保存成功
	 */
	public static synchronized boolean setValueLong(String key,
			long value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(key, value);
		return edit.commit();
	}

	public static long getValueLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	/**
	 * 保存Int类型值
	 * 
	 * @param key
	 * @param value
	 * @return 是否保存成功
	 */
	public static synchronized boolean setValueInt(String key, int value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		return edit.commit();
	}

	public static int  getValueInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * 保存Boolean类型值
	 * 
	 * @param key
	 * @param value
	 * @return 是否保存成功
	 */
	public static synchronized boolean setValueBoolean(String key,
			boolean value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	public static boolean getValueBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
	public static synchronized boolean removeKey(String key){
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		return edit.commit();
	}


}
