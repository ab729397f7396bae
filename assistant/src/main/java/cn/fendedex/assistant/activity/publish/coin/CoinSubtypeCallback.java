/*
 * Fills the publish form's coin-type grid from the server list. Each type goes into subtypes and
 * its name into nameList, a new adapter over those names is set on the grid, and the first type is
 * selected so the rest of the form loads for it.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.publish.coin.adapter.CoinOptionAdapter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeListModel;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;

/**
 * The coin types of the game: listed, the first one picked.
 */
class CoinSubtypeCallback implements ResponseCallback {

    private final GameCoinSoldActivity activity;

    CoinSubtypeCallback(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        CoinSubtypeListModel list = (CoinSubtypeListModel) model;
        // A null or empty list only toasts and returns, leaving the grid without an adapter and no
        // type selected.
        if (list.getCoin() == null || list.getCoin().isEmpty()) {
            AppUtil.showToast("该游戏暂无可发布的游戏币");
            return;
        }
        // Both lists grow in the same loop, one entry each per type, so a name and its model are
        // added at the same step.
        for (CoinSubtypeModel subtype : list.getCoin()) {
            activity.subtypes.add(subtype);
            activity.nameList.add(subtype.getName());
        }
        activity.optionAdapter = new CoinOptionAdapter(activity, activity.nameList);
        activity.gridView.setAdapter(activity.optionAdapter);
        // Index 0 exists here, since the empty case returned above.
        activity.onSubtypeSelected(0);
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
