package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The browser's back button: back in the page's history, else out of the page.
 */
class DialogConfirmListener implements View.OnClickListener {

    private final BaseWebActivity activity;

    DialogConfirmListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
