/*
 * Handles a tap on the edit form's coin-type grid. The tapped cell is marked in the form's
 * adapter, then onSubtypeSelected switches the form to that type by the same position.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.AdapterView;

/**
 * A coin type picked on the coin edit form.
 */
class ServerItemClickListener implements AdapterView.OnItemClickListener {

    private final GameCoinSoldEditActivity activity;

    ServerItemClickListener(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedIndex(position);
        activity.onSubtypeSelected(position);
    }
}
