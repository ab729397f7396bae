package cn.fendedex.assistant.activity.publish.account;

import android.view.View;

/**
 * Back in the title bar: from step 2 to step 1, else closes the form.
 */
class BackClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;

    BackClickListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
