package cn.fendedex.assistant.activity.publish.coin;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.fendedex.assistant.activity.publish.coin.adapter.CoinMultiChoiceAdapter;

/**
 * The options picked in a multi-choice picker of the coin forms, into the field.
 */
class MultiConfirmListener implements View.OnClickListener {

    /** between the options picked in a field */
    static final String SEPARATOR = ",";

    private final Dialog dialog;
    private final EditText editText;
    private final CoinMultiChoiceAdapter adapter;

    MultiConfirmListener(Activity activity, Dialog dialog, EditText editText, CoinMultiChoiceAdapter adapter) {
        this.dialog = dialog;
        this.editText = editText;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        editText.setText(TextUtils.join(SEPARATOR, adapter.getSelectedItems()));
        dialog.dismiss();
    }
}
