package cn.fendedex.assistant.activity.publish.coin;

import android.widget.EditText;

import java.util.List;

/**
 * A seller attribute of several choices on the coin edit form, picked like a product attribute.
 */
class UserCheckboxOptionClickListener extends CheckboxOptionClickListener {

    UserCheckboxOptionClickListener(GameCoinSoldEditActivity activity, EditText editText, List<String> options) {
        super(activity, editText, options);
    }
}
