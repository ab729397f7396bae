package cn.fendedex.assistant.activity.publish.coin;

import android.widget.EditText;

import java.util.List;

/**
 * A seller attribute of several choices on the coin form, picked like a product attribute.
 */
class CheckboxAccountClickListener extends CheckboxOptionClickListener {

    CheckboxAccountClickListener(GameCoinSoldActivity activity, EditText editText, List<String> options) {
        super(activity, editText, options);
    }
}
