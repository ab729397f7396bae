/*
 * First step of the edit form's loading chain. The server's coin types go into models and their
 * names into cointypeList, the grid gets a new adapter over the names, and loadProductDetail(true)
 * fetches the listing.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinOptionAdapter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeListModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;

/**
 * The coin types of the game, listed; then the listing to edit.
 */
class SubtypeListCallback implements ResponseCallback {

    private final GameCoinSoldEditActivity activity;

    SubtypeListCallback(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        CoinSubtypeListModel list = (CoinSubtypeListModel) model;
        // A null list is not treated as an error: the grid is still set, with no types, and the
        // listing still loads.
        if (list.getCoin() != null) {
            for (CoinSubtypeModel subtype : list.getCoin()) {
                activity.models.add(subtype);
                activity.cointypeList.add(subtype.getName());
            }
        }
        activity.adapter = new CoinOptionAdapter(activity, activity.cointypeList);
        activity.gridView.setAdapter(activity.adapter);
        // true marks the first load, so ProductDetailCallback looks up the listing's own type by
        // name in models, which is filled above.
        activity.loadProductDetail(true);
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
