package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The browser's close button: out of the page at once.
 */
class WebCloseClickListener implements View.OnClickListener {

    private final BaseWebActivity activity;

    WebCloseClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
