/*
 * Handles the reply for the listing being edited: it stores the listing and moves on to load its
 * type's attributes, and closes the form when the listing cannot be loaded.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.MyProductDetailModel;

/**
 * The listing to edit loaded: then the attributes its type asks for. Without it there is nothing
 * to edit.
 */
class ProductDetailCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    ProductDetailCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        // Stored before the attribute request, because the next step, FilterCallback, fills the
        // form from the listing being edited.
        activity.editProductModel = (MyProductDetailModel) model;
        // Chains the second request, so the attributes load only after the listing has arrived.
        activity.loadCoinProductFilter();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
        // With no listing there is nothing to edit, so the screen closes after the error toast.
        activity.finish();
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        activity.finish();
    }
}
