package cn.fendedex.assistant.activity.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * An empty box shows the history and hides the clear button; typed text shows the clear button and
 * the results in place of the history.
 */
class KeywordTextWatcher implements TextWatcher {

    private final SearchServerFragment fragment;

    KeywordTextWatcher(SearchServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        fragment.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (fragment.keywordEdit.hasFocus()) {
            fragment.historyListView.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.searchListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
