package cn.fendedex.assistant.activity.product.account;

import android.view.View;

/**
 * When the keyword box gets the focus the search history shows.
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {

    private final AccountSearchActivity activity;

    SearchFocusChangeListener(AccountSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.gameHistoryLayout.setVisibility(View.VISIBLE);
        }
    }
}
