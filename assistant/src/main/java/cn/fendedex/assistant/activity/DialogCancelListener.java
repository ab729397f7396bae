package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The title bar's back button: leaves the screen.
 */
class DialogCancelListener implements View.OnClickListener {

    private final BaseActivity activity;

    DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
