package cn.fendedex.assistant.activity.game;

import android.view.View;

/**
 * The title bar's back button of the user's 8868 games: leaves the screen.
 */
class BackClickListener implements View.OnClickListener {

    private final MyAccountGameListActivity activity;

    BackClickListener(MyAccountGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
