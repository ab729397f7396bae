/*
 * Handles the reply to a listing edit: on success it shows a toast and closes with RESULT_OK; on
 * error it shows the message and keeps the form open.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Activity;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * The listing changed: back to the listings, which reload.
 */
class ModifyCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    ModifyCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast("修改成功");
        // RESULT_OK is what tells the listings screen to reload.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        // The form stays open with its input intact, so the seller can correct it and submit
        // again.
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        onSuccess(requestCode, null);
    }
}
