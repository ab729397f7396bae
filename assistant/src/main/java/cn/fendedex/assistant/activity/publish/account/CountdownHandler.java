package cn.fendedex.assistant.activity.publish.account;

import android.os.Handler;

/**
 * Runs the form's countdowns on the UI thread.
 */
class CountdownHandler extends Handler {

    CountdownHandler(AccountPublishActivity activity) {
    }
}
