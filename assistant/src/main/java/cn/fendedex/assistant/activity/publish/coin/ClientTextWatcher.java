/*
 * Reloads the trade fee whenever the client field's text changes, on whichever of the two forms
 * built the watcher; the other two callbacks do nothing.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The client picked (or changed): the fee of the coin type on that client.
 */
class ClientTextWatcher implements TextWatcher {

    private GameCoinSoldActivity publishActivity;
    private GameCoinSoldEditActivity editActivity;

    ClientTextWatcher(GameCoinSoldActivity activity) {
        publishActivity = activity;
    }

    ClientTextWatcher(GameCoinSoldEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each constructor sets only one of the two fields, so a null publishActivity means the
        // edit form.
        if (publishActivity != null) {
            publishActivity.loadTradeCost();
        } else {
            editActivity.loadTradeCost();
        }
    }
}
