package cn.fendedex.assistant.activity.publish.account;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.publish.SelectPublishGameActivity;

/**
 * "Switch game": back to where the game was picked; opened from the homepage, to the game picker.
 */
class SwitchGameClickListener implements View.OnClickListener {

    private final SelectProductSubTypeActivity activity;

    SwitchGameClickListener(SelectProductSubTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromHomepage) {
            activity.startActivity(new Intent(activity, SelectPublishGameActivity.class));
        }
        activity.finish();
    }
}
