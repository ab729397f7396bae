/*
 * Puts the keyword at the tapped position of the history list into the search box, then calls the
 * fragment's search.
 */
package cn.fendedex.assistant.activity.product;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a history keyword searches it again.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchServerFragment fragment;

    HistoryItemClickListener(SearchServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.keywordEdit.setText(fragment.historyList.get(position));
        fragment.search();
    }
}
