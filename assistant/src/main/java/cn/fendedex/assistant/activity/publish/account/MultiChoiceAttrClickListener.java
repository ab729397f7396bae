/*
 * Opens a multi-choice dialog whose ticks start from the field's comma-separated text, and on OK
 * writes the ticked options back as one comma-joined string; Cancel leaves the field unchanged.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An attribute of several choices: picks them from its options, joined by commas.
 */
class MultiChoiceAttrClickListener implements View.OnClickListener {

    /**
     * Used as the dialog's context.
     */
    private final AccountPublishActivity activity;
    private final EditText editText;
    /**
     * The option order decides both the dialog rows and the order of the joined result.
     */
    private final List<String> options;

    MultiChoiceAttrClickListener(AccountPublishActivity activity, EditText editText, List<String> options) {
        this.activity = activity;
        this.editText = editText;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // split does not trim, so text "A, C" yields " C", which matches no option. Empty text
        // yields one empty string, which matches no option unless an option is itself empty.
        List<String> current = Arrays.asList(editText.getText().toString().split(","));
        final boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < checked.length; i++) {
            // Example: text "A,C" with options [A,B,C] gives checked = [true,false,true].
            checked[i] = current.contains(options.get(i));
        }
        // The same checked array is both the dialog's initial state and its live state, so the OK
        // handler reads what the user ticked.
        new AlertDialog.Builder(activity).setTitle("多选")
                .setMultiChoiceItems(options.toArray(new String[0]), checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Keeps the array in step with each tap. Without this, OK would
                                // write back the starting ticks.
                                checked[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result follows the options' order, not the order of the taps.
                        List<String> picked = new ArrayList<String>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                picked.add(options.get(i));
                            }
                        }
                        // If nothing is ticked, the field becomes empty.
                        editText.setText(TextUtils.join(",", picked));
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
