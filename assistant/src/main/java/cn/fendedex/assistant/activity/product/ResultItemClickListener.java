/*
 * Reads the tapped server from the fragment's servers, hides both lists, and passes the server's
 * id and name to the fragment's listener.
 */
package cn.fendedex.assistant.activity.product;

import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.http.vo.model.area.GameServerChild;

/**
 * A tap on a found server picks it; the history and the results close.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchServerFragment fragment;

    ResultItemClickListener(SearchServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameServerChild server = fragment.servers.get(position);
        fragment.historyListView.setVisibility(View.GONE);
        fragment.searchListView.setVisibility(View.GONE);
        // With no listener set, the lists still close but the pick goes nowhere.
        if (fragment.listener != null) {
            fragment.listener.onSelected(server.getServer_id(), server.getServer_name());
        }
    }
}
