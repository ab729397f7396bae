/*
 * Completes the edit form's loading chain in a set order. The filter model is applied first, then
 * fillEditFields writes the listing's values into the form, and only after that is loading hidden.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;

/**
 * The tips and attributes of the coin type on the edit form, then the listing's values in them.
 */
class FilterInfoCallback implements ResponseCallback {

    private final GameCoinSoldEditActivity activity;

    FilterInfoCallback(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.applyFilterInfo((PublishFilterModel) model);
        activity.fillEditFields();
        activity.destroyLoading();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        // On error the listing's values are not filled in; only a toast of the error's text
        // appears.
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
