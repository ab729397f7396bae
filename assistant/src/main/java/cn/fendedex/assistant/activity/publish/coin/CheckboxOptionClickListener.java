/*
 * Opens a multi-choice picker for a field. The field's text, split at the shared separator, is the
 * set already picked. That set goes to the publish form's static opener or to the edit form's own
 * opener, whichever form built the listener.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * An attribute of several choices on the coin forms: picks them from its options, starting at
 * those already picked.
 */
class CheckboxOptionClickListener implements View.OnClickListener {

    private GameCoinSoldActivity publishActivity;
    /**
     * Not final: the edit constructor sets this field only after chaining to the publish one.
     */
    private GameCoinSoldEditActivity editActivity;
    private final EditText editText;
    private final List<String> options;

    CheckboxOptionClickListener(GameCoinSoldActivity activity, EditText editText, List<String> options) {
        this.publishActivity = activity;
        this.editText = editText;
        this.options = options;
    }

    CheckboxOptionClickListener(GameCoinSoldEditActivity activity, EditText editText, List<String> options) {
        // The cast selects the first constructor, as a bare null fits both. publishActivity then
        // stays null, so onClick takes the edit branch.
        this((GameCoinSoldActivity) null, editText, options);
        this.editActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        // Empty text gives no picks rather than one empty string; "a,b" gives "a" and "b".
        String[] picked = text.isEmpty() ? new String[0] : text.split(MultiConfirmListener.SEPARATOR);
        if (publishActivity != null) {
            GameCoinSoldActivity.openMultiChoiceDialog(publishActivity, editText, options, picked);
        } else {
            editActivity.showMultiSelectDialog(editText, options, picked);
        }
    }
}
