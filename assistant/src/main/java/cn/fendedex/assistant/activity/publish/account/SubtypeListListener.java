/*
 * Handles the reply listing the game's account types, fills both the full and the shown list, and
 * refreshes the list view.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;

/**
 * The account types of the game, listed.
 */
class SubtypeListListener implements ResponseCallback {

    private final SelectProductSubTypeActivity activity;

    SubtypeListListener(SelectProductSubTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        ProductSubtypeModel subtypes = (ProductSubtypeModel) model;
        // A reply without any account types leaves both lists empty, with no error.
        if (subtypes.getAccount() != null) {
            activity.allSubtypes.addAll(subtypes.getAccount());
            // The same items go into both lists, so before any search the shown list holds every
            // type.
            activity.filteredSubtypes.addAll(subtypes.getAccount());
        }
        // Runs even when the reply had no types, so the list view always reflects the lists'
        // current contents.
        activity.subtypeAdapter.notifyDataSetChanged();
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
