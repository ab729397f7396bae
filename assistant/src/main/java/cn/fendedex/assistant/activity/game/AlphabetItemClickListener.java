/*
 * Checks the tapped letter and stores it as the current filter. For "*" it shows the user's own
 * games from the list already held; for any other letter it requests that letter's games.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;
import android.widget.AdapterView;

/**
 * A first letter picked: its games are loaded; "*" shows the user's own games.
 */
class AlphabetItemClickListener implements AdapterView.OnItemClickListener {

    private final GameListActivity activity;

    AlphabetItemClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.lvAlphabet.setItemChecked(position, true);
        activity.alphabetFilter = activity.alphabetKeys.get(position);
        // No request goes out for "*", because its games are already held in the activity.
        if ("*".equals(activity.alphabetFilter)) {
            activity.refreshListItems();
        } else {
            activity.loadGameList(activity.alphabetFilter);
        }
    }
}
