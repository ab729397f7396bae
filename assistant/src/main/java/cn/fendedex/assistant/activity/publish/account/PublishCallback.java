/*
 * Handles the publish reply: it stores the result, then either asks for a real-name check for the
 * new listing or shows the publish success; an error only shows its message.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductPublishModel;

/**
 * The listing published: a seller without a real-name check is asked for one; else the result.
 */
class PublishCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    PublishCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        // Kept on the activity because later screens read it, such as PublishHelpClickListener for
        // the help link.
        activity.publishResultModel = (ProductPublishModel) model;
        // need_auth decides the path: when it is true, the listing waits for the check instead of
        // the success result.
        if (activity.publishResultModel.isNeed_auth()) {
            // The new listing's id travels with the dialog, so RealNameClickListener can pass it
            // on to the check screen.
            activity.showRealNameDialog(activity.publishResultModel.getProduct_id());
        } else {
            activity.onPublishSuccess();
        }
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
