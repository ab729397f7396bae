/*
 * A click writes the stored keyword into the search activity's edit field and then calls that
 * activity's search handler.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

/**
 * A past search's tag: searched again.
 */
class HistoryTagClickListener implements View.OnClickListener {

    private final SellGameSearchActivity activity;
    private final String keyword;

    HistoryTagClickListener(SellGameSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The field is filled first, so it already holds the keyword when the search call below
        // runs.
        activity.searchKeywordEdit.setText(keyword);
        activity.onClick_search();
    }
}
