package cn.fendedex.assistant.activity.publish.coin;

import android.app.Activity;
import android.view.View;

/**
 * Back in the title bar of the coin forms: from step 2 to step 1, else closes the form.
 */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    BackClickListener(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
