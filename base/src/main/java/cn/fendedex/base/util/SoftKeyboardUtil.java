/*
 * Hides or shows the soft keyboard for whichever view has focus in an Activity.
 */
package cn.fendedex.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法键盘控制类
 * 
 */
public class SoftKeyboardUtil {

	public static void hideSoftKeyboard(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// context must be an Activity; anything else throws ClassCastException, which the
			// catch swallows, so the call does nothing, as it also does when no view has focus.
			if (((Activity) context).getCurrentFocus() == null)
				return;
			IBinder iBinder = ((Activity) context).getCurrentFocus().getWindowToken();
			if (imm != null && null != iBinder) // 收起软键盘
				imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	public static void showSoftKeyboard(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (((Activity) context).getCurrentFocus() == null)
				return;
			IBinder iBinder = ((Activity) context).getCurrentFocus().getWindowToken();
			if (imm != null && null != iBinder) // 弹出软键盘
				imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
		} catch (Exception e) {
		}
	}

}
