/*
 * Stores the fee model returned for the edit form as tradeCostModel and redraws the fee with
 * refreshFeeDisplay; every outcome hides the loading view.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;

/**
 * The fee of the coin type on the client: shown for the price on the edit form.
 */
class TradeCostCallback implements ResponseCallback {

    private final GameCoinSoldEditActivity activity;

    TradeCostCallback(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        activity.tradeCostModel = (TradeCostModel) model;
        activity.refreshFeeDisplay();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        // Cleared on failure rather than kept, so refreshFeeDisplay does not show a fee fetched
        // for an earlier client or type.
        activity.tradeCostModel = null;
        activity.refreshFeeDisplay();
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
