/*
 * Opens a one-choice picker for a single attribute field.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.view.View;
import android.widget.EditText;

import java.util.List;

import cn.fendedex.assistant.activity.publish.equip.ListPickerDialog;

/**
 * An attribute of one choice: picks it from its options.
 */
class SingleChoiceAttrClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final EditText editText;
    private final List<String> options;
    /**
     * Passed unchanged to the picker, together with the field and its options.
     */
    private final String key;

    SingleChoiceAttrClickListener(AccountPublishActivity activity, EditText editText, List<String> options, String key) {
        this.activity = activity;
        this.editText = editText;
        this.options = options;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // ListPickerDialog does the picking; this class only hands it the activity as context plus
        // the field, the options and the key.
        ListPickerDialog.show(activity, editText, options, key);
    }
}
