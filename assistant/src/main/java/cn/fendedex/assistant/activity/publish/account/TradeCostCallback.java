/*
 * Handles the reply to the fee request: it stores the fee model when one arrives, and in every
 * case goes on loading the form.
 */
package cn.fendedex.assistant.activity.publish.account;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;

/**
 * The fee known (or not), the form goes on loading.
 */
class TradeCostCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    TradeCostCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        // Read later by ProductPriceWatcher to compute the fee and the income.
        activity.tradeCostModel = (TradeCostModel) model;
        activity.loadProductOrCoinForm();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        // An error is treated as finishing: the form still loads, with tradeCostModel left as it
        // was.
        onFinish(requestCode);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        activity.loadProductOrCoinForm();
    }
}
