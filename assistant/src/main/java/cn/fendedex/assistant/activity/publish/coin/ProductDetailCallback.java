package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.CoinPublishEditModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;

/**
 * The coin listing to edit loaded (first, or again after another coin type was picked): then the
 * attributes of its type. On the first load the type is the listing's own.
 */
class ProductDetailCallback implements ResponseCallback {

    private final GameCoinSoldEditActivity activity;
    private final boolean firstLoad;

    /** firstLoad: loaded on opening, not after a coin type was picked */
    ProductDetailCallback(GameCoinSoldEditActivity activity, boolean firstLoad) {
        this.activity = activity;
        this.firstLoad = firstLoad;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.model = (CoinPublishEditModel) model;
        if (firstLoad) {
            for (CoinSubtypeModel subtype : activity.models) {
                if (subtype.getName().equals(activity.model.getProduct_subtype_name())) {
                    activity.ptypeid = subtype.getId();
                }
            }
        }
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
