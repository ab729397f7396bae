package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The browser's back button: back in the page's history, else out of the page.
 */
class WebBackClickListener implements View.OnClickListener {

    private final BaseWebActivity activity;

    WebBackClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
