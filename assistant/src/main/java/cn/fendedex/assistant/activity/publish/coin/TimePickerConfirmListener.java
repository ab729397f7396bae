/*
 * Copies a one-choice picker's result into the edit form. The wheel's index and text are saved as
 * selectedTimeIndex and selectedTimeText, the text goes into the target field, and the dialog
 * closes.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.fendedex.assistant.widget.WheelView;

/**
 * The option picked in a one-choice picker of the coin edit form, into the field.
 */
class TimePickerConfirmListener implements View.OnClickListener {

    private final GameCoinSoldEditActivity activity;
    private final WheelView wheelView;
    private final EditText editText;
    private final Dialog dialog;

    TimePickerConfirmListener(GameCoinSoldEditActivity activity, WheelView wheelView, EditText editText,
            Dialog dialog) {
        this.activity = activity;
        this.wheelView = wheelView;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // RadioOptionClickListener resets this index from the field's text before each picker
        // opens on the edit form.
        activity.selectedTimeIndex = wheelView.getSelectedIndex();
        activity.selectedTimeText = wheelView.getSelectedText();
        editText.setText(activity.selectedTimeText);
        dialog.dismiss();
    }
}
