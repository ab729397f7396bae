/*
 * Fills the search activity's result list from a search response, then shows or hides the result
 * list by whether anything was found. onSuccess reuses onFinish for that final UI step.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.AllGameSearchModel;

/**
 * The games the search found, in place of the last ones; the list hides when none.
 */
class GameSearchCallback implements ResponseCallback {

    private final GameSearchActivity activity;

    GameSearchCallback(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // Cleared first so a new search replaces the last results rather than extending them. A
        // null list means no results, which hides the list.
        activity.searchResults.clear();
        if (((AllGameSearchModel) model).list != null) {
            activity.searchResults.addAll(((AllGameSearchModel) model).list);
        }
        onFinish(requestCode);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        // The error path neither clears the results nor touches the list, so earlier results stay
        // visible.
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
        activity.listView.setVisibility(activity.searchResults.isEmpty() ? View.GONE : View.VISIBLE);
        activity.searchAdapter.notifyDataSetChanged();
    }
}
