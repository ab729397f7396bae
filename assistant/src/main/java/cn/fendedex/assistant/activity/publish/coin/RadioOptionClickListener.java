/*
 * Opens a one-choice picker on whichever form built the listener. Before opening, it stores the
 * index of the option now in the field, so the wheel starts from there.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * An attribute of one choice on the coin forms: picks it from its options, starting at the one
 * already picked.
 */
class RadioOptionClickListener implements View.OnClickListener {

    /**
     * Not final: the edit constructor sets editActivity only after chaining to the publish one.
     */
    private GameCoinSoldActivity publishActivity;
    private GameCoinSoldEditActivity editActivity;
    private final EditText editText;
    private final List<String> options;
    private final String key;

    RadioOptionClickListener(GameCoinSoldActivity activity, EditText editText, List<String> options, String key) {
        this.publishActivity = activity;
        this.editText = editText;
        this.options = options;
        this.key = key;
    }

    RadioOptionClickListener(GameCoinSoldEditActivity activity, EditText editText, List<String> options, String key) {
        // The cast selects the first constructor, since a bare null fits both. publishActivity
        // then stays null, so onClick takes the edit branch.
        this((GameCoinSoldActivity) null, editText, options, key);
        this.editActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty or unknown text gives -1, which max raises to 0; for options [a, b, c] and text
        // "b" the index is 1.
        int index = Math.max(0, options.indexOf(editText.getText().toString()));
        if (publishActivity != null) {
            publishActivity.selectedIndex = index;
            GameCoinSoldActivity.openSingleChoiceDialog(publishActivity, editText, options, key);
        } else {
            editActivity.selectedTimeIndex = index;
            editActivity.showWheelDialog(editText, options, key);
        }
    }
}
