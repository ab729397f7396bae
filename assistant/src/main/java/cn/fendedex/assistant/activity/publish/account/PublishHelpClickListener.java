/*
 * Opens the publish result's help page in a web screen.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The help page of the publish result.
 */
class PublishHelpClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;

    PublishHelpClickListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // publishResultModel is set by PublishCallback.onSuccess, so this listener relies on a
        // successful publish having happened first.
        WebPageLauncher.open(activity, activity.publishResultModel.getPublish_help_url());
    }
}
