/*
 * Hands the fee request's outcome to the publish form. The returned model becomes its tradeCost
 * and refreshFee redraws the fee from it; every path also hides the loading view.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;

/**
 * The fee of the coin type on the client: shown for the price typed.
 */
class CoinFeeCallback implements ResponseCallback {

    private final GameCoinSoldActivity activity;

    CoinFeeCallback(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        activity.tradeCost = (TradeCostModel) model;
        activity.refreshFee();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        // Cleared rather than left as it was, so refreshFee does not show a fee fetched for an
        // earlier pick.
        activity.tradeCost = null;
        activity.refreshFee();
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
