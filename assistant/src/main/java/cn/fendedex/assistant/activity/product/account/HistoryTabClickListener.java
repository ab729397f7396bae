/*
 * Fills the search box with the keyword this listener was made with, then starts the activity's
 * search, so one instance serves one history entry.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;

/**
 * A tap on a history keyword searches it.
 */
class HistoryTabClickListener implements View.OnClickListener {

    private final AccountSearchActivity activity;
    private final String keyword;

    HistoryTabClickListener(AccountSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.searchKeywordEdit.setText(keyword);
        activity.onClick_search();
    }
}
