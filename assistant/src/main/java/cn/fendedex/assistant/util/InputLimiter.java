package cn.fendedex.assistant.util;

import android.app.Activity;
import android.graphics.Rect;
import android.text.InputFilter;
import android.widget.EditText;

import cn.fendedex.base.util.StringUtil;

/**
 * Input field helpers: length limits and the cursor; also the status bar height and whether
 * codes can be sent by voice call.
 */
public class InputLimiter {

    public static void setMaxLength(EditText edit, int maxLength) {
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void moveCursorToEnd(EditText edit) {
        edit.setSelection(edit.getText().length());
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** a voice code needs the number that calls; the backend's settings name it */
    public static boolean isVoiceAvailable() {
        return StringUtil.isNotEmpty(UserSession.getVoiceCallNumber());
    }
}
