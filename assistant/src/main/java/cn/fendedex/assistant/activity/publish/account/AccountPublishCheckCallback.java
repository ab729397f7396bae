/*
 * Receives the reply to the account publish pre-check. Each callback removes the loading
 * indicator; a success hands the model to the form's showPublishCheckDialog, and an error shows
 * its message.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.AccountPublishCheckModel;

/**
 * The pre-check passed: its notices and, when asked for, the SMS code to confirm.
 */
class AccountPublishCheckCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    AccountPublishCheckCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        // The cast assumes the pre-check request was made with AccountPublishCheckModel as its
        // reply type.
        activity.showPublishCheckDialog((AccountPublishCheckModel) model);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
