package cn.fendedex.assistant.activity.publish.account;

import android.view.View;

import cn.fendedex.assistant.AppUtil;

/**
 * "Save draft" instead of the real-name check: the listing stays unlisted until the seller is
 * checked.
 */
class SaveDraftClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;

    SaveDraftClickListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.showToast("已保存草稿，实名认证后可上架");
        activity.finish();
    }
}
