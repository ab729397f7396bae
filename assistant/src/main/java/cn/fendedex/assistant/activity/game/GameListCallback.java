/*
 * Replaces the activity's games with the list a letter request returned, then rebuilds the shown
 * rows and removes the loading indicator.
 */
package cn.fendedex.assistant.activity.game;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.AllGameModel;

/**
 * The games of the picked letter, shown in place of the last ones.
 */
class GameListCallback implements ResponseCallback {

    private final GameListActivity activity;

    GameListCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // The list is cleared before adding so the new letter's games replace the previous
        // letter's; a null game_list leaves it empty.
        activity.games.clear();
        if (((AllGameModel) model).game_list != null) {
            activity.games.addAll(((AllGameModel) model).game_list);
        }
        activity.refreshListItems();
        activity.destroyLoading();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        // onError itself leaves the games as they are; it only removes the loading indicator and
        // toasts the message.
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.games.clear();
        activity.refreshListItems();
        activity.destroyLoading();
    }
}
