package cn.fendedex.assistant.activity.game;

import android.view.View;

/**
 * The title bar's back button of the user's 8868 games: leaves the screen.
 */
class BackClickListener2 implements View.OnClickListener {

    private final MyAccountGameListActivity activity;

    BackClickListener2(MyAccountGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
