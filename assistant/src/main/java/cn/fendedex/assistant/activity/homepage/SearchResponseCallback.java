/*
 * Replaces the activity's publishGames list with the games found and redraws through
 * historyAdapter; both the success and the error path clear the loading view.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.SearchSupportPublishGameNewModel;

/**
 * The games that take goods the search found, in place of the last ones.
 */
class SearchResponseCallback implements ResponseCallback {

    private final SellGameSearchActivity activity;

    SearchResponseCallback(SellGameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // The list is cleared even when the result holds no list, so an empty answer shows no
        // games rather than the previous ones.
        activity.publishGames.clear();
        if (((SearchSupportPublishGameNewModel) model).list != null) {
            activity.publishGames.addAll(((SearchSupportPublishGameNewModel) model).list);
        }
        // onFinish is called directly, so success always hides the loading view and notifies the
        // adapter.
        onFinish(requestCode);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        activity.historyAdapter.notifyDataSetChanged();
    }
}
