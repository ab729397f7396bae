/*
 * Acts only on the keyboard's search action: it hides the history list, shows the result list,
 * runs the search and returns true so the action counts as handled. Any other action returns
 * false, which leaves the editor's default handling in place.
 */
package cn.fendedex.assistant.activity.product;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches the keyword; the results show in place of the history.
 */
class KeywordEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchServerFragment fragment;

    KeywordEditorActionListener(SearchServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.historyListView.setVisibility(View.GONE);
            fragment.searchListView.setVisibility(View.VISIBLE);
            fragment.search();
            return true;
        }
        return false;
    }
}
