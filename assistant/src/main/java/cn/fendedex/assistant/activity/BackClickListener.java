package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The title bar's back button: leaves the screen.
 */
class BackClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
