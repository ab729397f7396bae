/*
 * Shows a single-choice dialog over a list of strings and writes the picked string into the given
 * TextView, closing the dialog on that pick.
 */
package cn.fendedex.assistant.activity.publish.equip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

/**
 * Picks one item of a list into a text field.
 */
public class ListPickerDialog {

    public static void show(Activity activity, final TextView target, final List<String> items, String title) {
        // The field's current text preselects its item. indexOf gives -1 for empty or unknown
        // text, which leaves nothing checked, and the first match wins on duplicates.
        int checked = items.indexOf(target.getText().toString());
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the array built from items in the same order, so
                        // items.get(which) is the tapped string.
                        target.setText(items.get(which));
                        dialog.dismiss();
                    }
                }).show();
    }
}
