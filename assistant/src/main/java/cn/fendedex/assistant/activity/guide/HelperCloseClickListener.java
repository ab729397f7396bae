/*
 * Click handler that just finishes the helper activity, without setting UserSession's helper-shown
 * flag.
 */
package cn.fendedex.assistant.activity.guide;

import android.view.View;

/**
 * The helper guide's close button: it closes.
 */
class HelperCloseClickListener implements View.OnClickListener {

    private final HuaweiHelperActivity activity;

    HelperCloseClickListener(HuaweiHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
