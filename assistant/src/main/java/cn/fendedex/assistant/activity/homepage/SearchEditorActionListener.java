/*
 * Turns the keyboard's search action, or an Enter key event, into a call to the activity's
 * onClick_search.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key: searches the games that take goods.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SellGameSearchActivity activity;

    SearchEditorActionListener(SellGameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before its key code is read; true
        // marks the action consumed, false leaves default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            activity.onClick_search();
            return true;
        }
        return false;
    }
}
