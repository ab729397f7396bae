package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.view.View;

/**
 * The button under no 8868 games of the user: the 8868 games to get one of.
 */
class DownloadClickListener implements View.OnClickListener {

    private final MyAccountGameListActivity activity;

    DownloadClickListener(MyAccountGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Game8868Activity.class));
    }
}
