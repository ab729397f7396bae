/*
 * Forwards taps on the ad page's close button to the activity's closePage.
 */
package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The ad page's close button.
 */
class AdvCloseClickListener implements View.OnClickListener {

    private final XianguoAdvWebActivity activity;

    AdvCloseClickListener(XianguoAdvWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
