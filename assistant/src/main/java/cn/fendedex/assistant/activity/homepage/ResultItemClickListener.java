package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.AdapterView;

/**
 * A game found: its page opens, to sell goods of it.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final SellGameSearchActivity activity;

    ResultItemClickListener(SellGameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameInfoLauncher.launch(activity, activity.publishGames.get(position));
    }
}
