package cn.fendedex.assistant.activity.game;

import android.view.View;

import cn.fendedex.assistant.AppUtil;

/**
 * The option under the title: from the hot reservations to the user's own (once logged in), and
 * back.
 */
class OptionClickListener implements View.OnClickListener {

    private final SubscribeActivity activity;

    OptionClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userType <= 0 && !AppUtil.checkLogin()) {
            return;
        }
        activity.userType = activity.userType > 0 ? 0 : 1;
        activity.reload();
    }
}
