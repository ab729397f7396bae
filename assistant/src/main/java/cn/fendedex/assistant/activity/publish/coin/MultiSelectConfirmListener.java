package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;
import android.widget.EditText;

import cn.fendedex.assistant.activity.publish.coin.adapter.CoinMultiChoiceAdapter;

/**
 * The options picked in a multi-choice picker of the coin edit form, into the field.
 */
class MultiSelectConfirmListener extends MultiConfirmListener {

    MultiSelectConfirmListener(GameCoinSoldEditActivity activity, Dialog dialog, EditText editText,
            CoinMultiChoiceAdapter adapter) {
        super(activity, dialog, editText, adapter);
    }
}
