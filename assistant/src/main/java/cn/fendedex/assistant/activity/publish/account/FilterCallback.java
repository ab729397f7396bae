/*
 * Handles the reply to the account type's attribute request: the reply builds the custom attribute
 * fields, they are filled with the listing's values, and then those fields are locked; an error
 * only shows its message.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;

/**
 * The tips and attributes of the account type: shown, then filled and locked when editing.
 */
class FilterCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    FilterCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        // The attribute views must exist before autoFillEditValues can write into them, and
        // filling must come before lockEditFields, so these three calls keep this order.
        activity.updateCustomAttrsView((PublishFilterModel) model);
        activity.autoFillEditValues();
        activity.lockEditFields();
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
