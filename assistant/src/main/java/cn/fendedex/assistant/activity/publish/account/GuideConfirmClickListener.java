/*
 * Ends the guide screen with RESULT_OK, so the screen that opened it can go on with publishing.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Activity;
import android.view.View;

/**
 * The guide read: back to the publish flow.
 */
class GuideConfirmClickListener implements View.OnClickListener {

    private final AccountPublishGuideActivity activity;

    GuideConfirmClickListener(AccountPublishGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish(), so the caller's onActivityResult receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
