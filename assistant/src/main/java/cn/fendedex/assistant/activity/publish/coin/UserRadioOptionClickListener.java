package cn.fendedex.assistant.activity.publish.coin;

import android.widget.EditText;

import java.util.List;

/**
 * A seller attribute of one choice on the coin edit form, picked like a product attribute.
 */
class UserRadioOptionClickListener extends RadioOptionClickListener {

    UserRadioOptionClickListener(GameCoinSoldEditActivity activity, EditText editText, List<String> options,
            String key) {
        super(activity, editText, options, key);
    }
}
