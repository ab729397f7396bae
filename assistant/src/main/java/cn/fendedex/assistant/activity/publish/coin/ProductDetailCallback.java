package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishEditModel;

/**
 * The coin listing to edit loaded (first, or again after another coin type was picked): then the
 * attributes of its type.
 */
class ProductDetailCallback implements ResponseCallback {

    private final GameCoinSoldEditActivity activity;

    /** firstLoad: loaded on opening, not after a coin type was picked */
    ProductDetailCallback(GameCoinSoldEditActivity activity, boolean firstLoad) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.model = (CoinPublishEditModel) model;
        activity.loadFilters();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
        activity.finish();
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        activity.finish();
    }
}
