package cn.fendedex.assistant.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialogs the screens share.
 */
public class DialogFactory {

    /** a notice with one button that closes it */
    public static Dialog createNoticeDialog(Context context, String title, String message, String button) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).create();
    }
}
