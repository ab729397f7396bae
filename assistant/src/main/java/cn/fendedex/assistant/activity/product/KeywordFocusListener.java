package cn.fendedex.assistant.activity.product;

import android.view.View;

/**
 * While the keyword box has the focus, the cancel button and the search history show.
 */
class KeywordFocusListener implements View.OnFocusChangeListener {

    private final SearchServerFragment fragment;

    KeywordFocusListener(SearchServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.cancelButton.setVisibility(View.VISIBLE);
            fragment.historyListView.setVisibility(View.VISIBLE);
            fragment.searchListView.setVisibility(View.GONE);
        }
    }
}
