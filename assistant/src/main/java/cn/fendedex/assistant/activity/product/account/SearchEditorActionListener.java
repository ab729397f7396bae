/*
 * Runs the activity's search when the keyboard's action is IME_ACTION_SEARCH.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches the keyword typed.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final AccountSearchActivity activity;

    SearchEditorActionListener(AccountSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onClick_search();
            // Returning true marks the action as handled; other actions return false and get the
            // default handling.
            return true;
        }
        return false;
    }
}
