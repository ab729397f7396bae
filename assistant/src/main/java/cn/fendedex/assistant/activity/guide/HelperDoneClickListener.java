package cn.fendedex.assistant.activity.guide;

import android.view.View;

import cn.fendedex.assistant.util.UserSession;

/**
 * "Done, don't remind me": the helper guide is marked shown and closes.
 */
class HelperDoneClickListener implements View.OnClickListener {

    private final HuaweiHelperActivity activity;

    HelperDoneClickListener(HuaweiHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.setHelperShown(true);
        activity.finish();
    }
}
