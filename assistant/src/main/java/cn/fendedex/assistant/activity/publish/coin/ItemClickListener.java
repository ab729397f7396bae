/*
 * Handles a tap on the publish form's coin-type grid. The adapter moves its selected mark to the
 * tapped cell, then the form switches to that type by the same position.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.AdapterView;

/**
 * A coin type picked on the coin form.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final GameCoinSoldActivity activity;

    ItemClickListener(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.optionAdapter.setSelectedIndex(position);
        activity.onSubtypeSelected(position);
    }
}
